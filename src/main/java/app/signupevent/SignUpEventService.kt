/*
 * Defines the feature's data access as suspend calls that return ApiResult instead of a Retrofit
 * Response, plus two methods that expose the paged lists as Flows of PagingData. Each suspend call
 * has a SignUpEventApi counterpart of the same name, though a few parameter types differ from it.
 */
package app.signupevent

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.AgreementsResponse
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
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.RecordHistory
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SubService

interface SignUpEventService {
    suspend fun getOrganisations(): ApiResult<OrganisationResponse>
    /**
     * psuId is non-null here, though SignUpEventApi.getRecordForm accepts null, so callers cannot
     * request a form without it.
     */
    suspend fun getRecordForm(subServiceId: String, psuId: String): ApiResult<RecordFormResponse>
    suspend fun saveRecord(body: SaveRecordRequest): ApiResult<SaveRecord>
    suspend fun getMunicipalities(): ApiResult<List<MunicipalityList>>
    suspend fun rejectRegistration(registrationId: Long?): ApiResult<Void>
    suspend fun searchRecipients(subServiceId: String, psuId: String?): ApiResult<RecipientFilterListResponse>
    suspend fun getSubServiceNames(): ApiResult<SubServiceNameResponse>
    suspend fun getRecordInfo(registrationId: Long?, organisation: String?): ApiResult<InfoAboutRecordResponse>
    suspend fun getDaysOfWeek(): ApiResult<List<DaysWeekResponse>>
    suspend fun getRecipients(): ApiResult<RecipientResponse>
    /**
     * recipientId is Int? while the API takes Long?, so an implementation has to widen it before
     * calling getContracts.
     */
    suspend fun getContracts(subServiceId: String, psuId: String, recipientId: Int?): ApiResult<AgreementsResponse>
    /**
     * The recipientId passed to getAgents needs the same widening from Int? to Long? as
     * getContracts.
     */
    suspend fun getAgents(recipientId: Int?): ApiResult<RepresentativesResponse>
    /**
     * Not suspending: it returns a Flow of SubService pages, the item type
     * AvailableEventPagingSource emits.
     */
    fun getAvailableServicesFlow(request: SignUpEventRequest): Flow<PagingData<SubService>>
    /**
     * Returns RecordHistory pages for the given request, the item type SignUpEventPagingSource
     * emits.
     */
    fun getRecordHistoryFlow(request: SignUpEventRequest): Flow<PagingData<RecordHistory>>
}
