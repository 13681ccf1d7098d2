package app.cards.data

import app.cardlist.ui.GetCardsContinuation
import network.result.ApiResult
import ru.valvaro.android.core_network.model.user.UserResponse
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardChangeStatusRequest
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardResendRequest

interface CardsDataSource {
    /**
     * Not a suspend function: it takes the continuation explicitly and returns an untyped result.
     */
    fun loadCards(ccAgainstCards: GetCardsContinuation): Any
    suspend fun getUser(): ApiResult<UserResponse>
    suspend fun changeCardStatus(request: CardChangeStatusRequest): ApiResult<Void>
    suspend fun resendCard(request: CardResendRequest): ApiResult<Void>
}
