/*
 * Implements JalteVikService by handing each claimCard request straight to
 * CardRepository.createJalteVik. The ApiResult is returned unchanged, with no extra mapping or
 * error handling in this class.
 */
package jaltevik

import cardmanagement.CardRepository
import network.result.ApiResult
import ru.valvaro.android.feature_card_management.domain.entity.card_new.JalteVikRequest
import ru.valvaro.android.feature_card_management.domain.entity.card_new.JalteVikResponse

class JalteVikServiceImpl(
    val repository: CardRepository
) : JalteVikService {
    override suspend fun claimCard(request: JalteVikRequest): ApiResult<JalteVikResponse> =
        repository.createJalteVik(request)
}
