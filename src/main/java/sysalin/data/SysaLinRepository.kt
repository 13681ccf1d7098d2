/*
 * Loads the office list as an ApiResult for the feature's callers.
 */
package sysalin.data

import network.result.ApiResult
import ru.valvaro.android.feature_how_connect.domain.entity.SysaLinOfficesResponse

interface SysaLinRepository {
    suspend fun getOffices(): ApiResult<SysaLinOfficesResponse>
}
