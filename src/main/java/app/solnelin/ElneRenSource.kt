/*
 * Declares a single suspending call returning an ElneRen response.
 */
package app.solnelin

import network.result.ApiResult
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenResponse

interface ElneRenSource {

    suspend fun getElneRen(): ApiResult<ElneRenResponse>

}
