/*
 * Declares one suspending call that sends a JalteVikRequest and returns the outcome as an
 * ApiResult of JalteVikResponse.
 */
package jaltevik

import network.result.ApiResult
import ru.valvaro.android.feature_card_management.domain.entity.card_new.JalteVikRequest
import ru.valvaro.android.feature_card_management.domain.entity.card_new.JalteVikResponse

interface JalteVikService {
    suspend fun claimCard(request: JalteVikRequest): ApiResult<JalteVikResponse>
}
