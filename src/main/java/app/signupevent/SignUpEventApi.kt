/*
 * Declares the feature's Retrofit endpoints, from lookups of organisations, recipients and agents
 * to saving or rejecting a registration and two paged lists. Each is a suspend function returning
 * Response, so a non-2xx status comes back as a Response rather than an exception, and callers
 * must check it. Paths have no leading slash and are resolved against the Retrofit base URL.
 */
package app.signupevent

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.AgreementsResponse
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.AvailableClassesResponse
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.DaysWeekResponse
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.MunicipalityList
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.OrganisationResponse
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.RecipientFilterListResponse
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.RecipientResponse
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.RecordFormResponse
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.RepresentativesResponse
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SaveRecord
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SaveRecordRequest
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SubServiceNameResponse
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.InfoAboutRecordResponse
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.RecordHistoryResponse
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest

interface SignUpEventApi {
    @GET("psu/registration/psu/list")
    suspend fun getOrganisations(): Response<OrganisationResponse>

    /**
     * Although it fetches a form, it is a POST with no body: both ids go in the query string, and
     * Retrofit leaves a null psuId out of the URL.
     */
    @POST("psu/registration/form")
    suspend fun getRecordForm(
        @Query("subServiceId") subServiceId: String,
        @Query("psuId") psuId: String?
    ): Response<RecordFormResponse>

    @POST("psu/registration/save")
    suspend fun saveRecord(@Body body: SaveRecordRequest): Response<SaveRecord>

    /**
     * The response is a bare JSON array, decoded directly into a List.
     */
    @GET("subServices/services/districts")
    suspend fun getMunicipalities(): Response<List<MunicipalityList>>

    /**
     * Void means no body is decoded, so success can be judged only from the Response status.
     */
    @POST("psu/registration/reject")
    suspend fun rejectRegistration(@Query("registrationId") registrationId: Long?): Response<Void>

    @POST("psu/registration/recipient/search")
    suspend fun searchRecipients(
        @Query("subServiceId") subServiceId: String,
        @Query("psuId") psuId: String?
    ): Response<RecipientFilterListResponse>

    @GET("psu/registration/subService/list")
    suspend fun getSubServiceNames(): Response<SubServiceNameResponse>

    /**
     * The organisation argument is sent under the subServiceId query name.
     */
    @POST("psu/registration/info")
    suspend fun getRecordInfo(
        @Query("registrationId") registrationId: Long?,
        @Query("subServiceId") organisation: String?
    ): Response<InfoAboutRecordResponse>

    @GET("subServices/services/daysList")
    suspend fun getDaysOfWeek(): Response<List<DaysWeekResponse>>

    @GET("psu/registration/recipients/list")
    suspend fun getRecipients(): Response<RecipientResponse>

    /**
     * Called by AvailableEventPagingSource with a request copy whose limit and offset select one
     * page.
     */
    @POST("psu/registration/services")
    suspend fun getAvailableServices(@Body body: SignUpEventRequest): Response<AvailableClassesResponse>

    /**
     * Takes the same body type as getAvailableServices; SignUpEventPagingSource pages through it
     * the same way.
     */
    @POST("psu/registration/list")
    suspend fun getRecordHistory(@Body body: SignUpEventRequest): Response<RecordHistoryResponse>

    /**
     * Unlike getRecordForm, psuId is non-null here and must always be supplied; a null recipientId
     * is left out of the query.
     */
    @GET("psu/registration/contracts")
    suspend fun getContracts(
        @Query("subServiceId") subServiceId: String,
        @Query("psuId") psuId: String,
        @Query("recipientId") recipientId: Long?
    ): Response<AgreementsResponse>

    @POST("psu/registration/agent/list")
    suspend fun getAgents(@Query("recipientId") recipientId: Long?): Response<RepresentativesResponse>
}
