/*
 * Retrofit service whose calls each suspend and return the raw Response, so a non-2xx answer
 * arrives as a Response for the caller to inspect instead of as an exception. Paths resolve
 * against the base URL of the Retrofit instance that creates the service.
 */
package cardmanagement

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.valvaro.android.core_network.model.user.UserResponse
import ru.valvaro.android.feature_card_management.domain.entity.CardFioResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.CardCheckResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.CardsDocTypesResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.DaDataListResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.JalteVikRequest
import ru.valvaro.android.feature_card_management.domain.entity.card_new.JalteVikResponse
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardInfo
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardChangeStatusRequest
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardResendRequest
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardsListResponse

/**
 * The card management calls: the user's cards and their statuses, the new-card claim and the
 * suggestions its forms use.
 */
interface CardManagementApi {

    @GET("cards/list")
    suspend fun getCards(): Response<CardsListResponse>

    /**
     * query goes into the URL as ?query=, encoded by Retrofit, and an empty string still sends the
     * parameter.
     */
    @GET("cards/suggestions/address")
    suspend fun getAddressSuggestions(@Query("query") query: String): Response<DaDataListResponse>

    @GET("cards/docTypes")
    suspend fun getVisibleDocTypes(): Response<CardsDocTypesResponse>

    /**
     * Answers with the same suggestion list type as the address call.
     */
    @GET("cards/suggestions/fms")
    suspend fun getFmsDepartment(@Query("code") code: String): Response<DaDataListResponse>

    /**
     * The request is written as the body by the converter installed in the Retrofit instance.
     */
    @POST("cards/claim/create")
    suspend fun createJalteVik(@Body request: JalteVikRequest): Response<JalteVikResponse>

    /** The card data a QR code stands for. */
    @GET("cards/claim/cardInfo")
    suspend fun editJalteVik(@Query("qrData") claimId: String): Response<CardInfo>

    @GET("cards/check")
    suspend fun checkCardNumber(@Query("cardNumber") cardNumber: String): Response<CardCheckResponse>

    /**
     * Response<Void>: only the status code carries meaning, and the body is null.
     */
    @POST("cards/status/change")
    suspend fun changeCardStatus(@Body request: CardChangeStatusRequest): Response<Void>

    @POST("cards/resend")
    suspend fun resendCardNumber(@Body request: CardResendRequest): Response<Void>

    /**
     * persId is sent as a string here, while CardRepository.getChild takes an Int?.
     */
    @GET("cards/child")
    suspend fun getChild(@Query("persId") id: String): Response<UserResponse>

    @GET("cards/fio/list")
    suspend fun getFioList(): Response<CardFioResponse>
}
