/*
 * Implements CardsDataSource by passing each call straight to a CardRepository, with no mapping,
 * caching or error handling, so every ApiResult is exactly what the repository returns.
 * resendCardNumber is not overridden, so it reaches the repository through resendCard.
 */
package app.cards.data

import cardmanagement.CardRepository
import network.result.ApiResult
import ru.valvaro.android.core_network.model.user.UserResponse
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardChangeStatusRequest
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardResendRequest
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardsListResponse

class CardsDataSourceImpl(
    private val repository: CardRepository
) : CardsDataSource {
    override suspend fun getCards(): ApiResult<CardsListResponse> {
        // For this to compile, the repository's getCardsFlow must return
        // ApiResult<CardsListResponse>, whatever its name suggests.
        return repository.getCardsFlow()
    }

    override suspend fun getUser(): ApiResult<UserResponse> {
        return repository.user()
    }

    override suspend fun changeCardStatus(request: CardChangeStatusRequest): ApiResult<Void> {
        return repository.changeCardStatus(request)
    }

    override suspend fun resendCard(requestBody: CardResendRequest): ApiResult<Void> {
        // Maps resendCard onto the repository's resendCardNumber; the interface's default
        // resendCardNumber ends up here as well.
        return repository.resendCardNumber(requestBody)
    }
}
