/*
 * Implements CardDocTypesSource by handing fetchDocTypes straight to the injected CardRepository's
 * visibleDocsTypes and returning its ApiResult.
 */
package card.docs

import cardmanagement.CardRepository
import network.result.ApiResult
import ru.valvaro.android.feature_card_management.domain.entity.card_new.CardsDocTypesResponse

class CardDocTypesRepositoryImpl(
    val repository: CardRepository
) : CardDocTypesSource {
    override suspend fun fetchDocTypes(): ApiResult<CardsDocTypesResponse> {
        return repository.visibleDocsTypes()
    }
}
