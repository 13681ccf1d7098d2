/*
 * Retrofit endpoint that issues a GET to mfc/offices and returns the raw Response.
 */
package sysalin.data

import retrofit2.Response
import retrofit2.http.GET
import ru.valvaro.android.feature_how_connect.domain.entity.SysaLinOfficesResponse

internal interface MfcApi {

    @GET("mfc/offices")
    suspend fun getOffices(): Response<SysaLinOfficesResponse>
}
