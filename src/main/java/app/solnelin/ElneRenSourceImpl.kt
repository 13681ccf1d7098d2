/*
 * Implements ElneRenSource by returning ElneRenRepository's getSocialStatus result unchanged as
 * the ElneRen response.
 */
package app.solnelin

import network.result.ApiResult
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenResponse
import elneren.data.ElneRenRepository

class ElneRenSourceImpl(
    private val repository: ElneRenRepository
) : ElneRenSource {

    override suspend fun getElneRen(): ApiResult<ElneRenResponse> =
        repository.getSocialStatus()

}
