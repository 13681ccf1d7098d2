package app.cards.data

import app.cardlist.ui.GetCardsContinuation
import cardmanagement.CardRepository
import network.result.ApiResult
import ru.valvaro.android.core_network.model.user.UserResponse
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardChangeStatusRequest
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardResendRequest

/**
 * Every call forwards straight to the repository. Arguments and results pass through unchanged,
 * with no caching or mapping here.
 */
class CardsDataSourceImpl(
    private val repository: CardRepository
) : CardsDataSource {
    /**
     * The Any result is returned as is, so callers get whatever the repository yields.
     */
    override fun loadCards(ccAgainstCards: GetCardsContinuation): Any {
        return repository.loadCards(ccAgainstCards)
    }

    override suspend fun getUser(): ApiResult<UserResponse> {
        return repository.getUser()
    }

    override suspend fun changeCardStatus(request: CardChangeStatusRequest): ApiResult<Void> {
        return repository.changeCardStatus(request)
    }

    override suspend fun resendCard(request: CardResendRequest): ApiResult<Void> {
        return repository.resendCard(request)
    }
}
