/*
 * Declares the Retrofit endpoints for the library card: status, history, debt list, connect and
 * disconnect. Each returns the raw Response for a wrapper to turn into an ApiResult.
 */
package libraryCard.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.valvaro.android.feature_library_card.domain.entity.debt.LibraryCardDebtRequest
import ru.valvaro.android.feature_library_card.domain.entity.debt.LibraryCardDebtResponse
import ru.valvaro.android.feature_library_card.domain.entity.history.LibraryCardHistoryRequest
import ru.valvaro.android.feature_library_card.domain.entity.history.LibraryCardHistoryResponse
import ru.valvaro.android.feature_library_card.domain.entity.status.LibraryCardStatusResponse

interface LibraryCardApi {

    /**
     * This uses the same path and request type as fetchHistory but decodes the body as
     * LibraryCardStatusResponse.
     */
    @POST("libraryCard/card/status/history")
    suspend fun fetchConnectStatus(@Body request: LibraryCardHistoryRequest):
            Response<LibraryCardStatusResponse>

    @POST("libraryCard/card/status/history")
    suspend fun fetchHistory(@Body request: LibraryCardHistoryRequest):
            Response<LibraryCardHistoryResponse>

    @POST("libraryCard/debtList")
    suspend fun fetchDebtList(@Body request: LibraryCardDebtRequest):
            Response<LibraryCardDebtResponse>

    /**
     * Connect and disconnect send no body and expect none back.
     */
    @GET("libraryCard/connect")
    suspend fun connectCard(): Response<Void>

    @GET("libraryCard/card/disconnect")
    suspend fun disconnectCard(): Response<Void>
}
