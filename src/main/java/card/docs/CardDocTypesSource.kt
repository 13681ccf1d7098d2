/*
 * Contract for fetching card document types as a suspending call wrapped in an ApiResult.
 */
package card.docs

import network.result.ApiResult
import ru.valvaro.android.feature_card_management.domain.entity.card_new.CardsDocTypesResponse

interface CardDocTypesSource {
    suspend fun fetchDocTypes(): ApiResult<CardsDocTypesResponse>
}
