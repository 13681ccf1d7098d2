package longevity3

import app.longevity.LongevityRepository
import network.result.ApiResult
import ru.valvaro.android.feature_longevity.domain.entity.LongevityStatusChangeRequest

internal class LongevityStatusChangeSourceImpl(
    private val repository: LongevityRepository,
) : LongevityStatusChangeSource {

    /**
     * Always sends connectionType = true; the method takes no argument to change it.
     */
    override suspend fun changeStatus(): ApiResult<Void> = repository.changeStatus(
        LongevityStatusChangeRequest(connectionType = true)
    )
}
