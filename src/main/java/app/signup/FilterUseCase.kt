/*
 * Declares the suspend queries and commands of the event sign-up feature: organisations,
 * sub-services, recipients, representatives, agreements, record forms, saving and cancelling
 * records, and record history. The implementation, SignUpEventServiceImpl, forwards each call
 * unchanged to a SignUpEventService method, so the results come straight from that service.
 */
package app.signup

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
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SubService
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SubServiceNameResponse
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.InfoAboutRecordResponse
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.RecordHistory
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest

interface FilterUseCase {
    /**
     * Dates are passed on as strings without parsing, and a null subServiceId is forwarded as is
     * to getContracts.
     */
    suspend fun getAgreements(
        dateFrom: String,
        dateTo: String,
        subServiceId: Int?
    ): ApiResult<AgreementsResponse>

    /**
     * Named arguments must use clientId and agreementId when called through this interface, but
     * the implementation's own names when called on SignUpEventServiceImpl.
     */
    suspend fun getInfoAboutRecord(clientId: Long?, agreementId: String): ApiResult<InfoAboutRecordResponse>

    suspend fun getOrganisation(): ApiResult<OrganisationResponse>
    suspend fun getSubServiceName(): ApiResult<SubServiceNameResponse>
    /**
     * Takes the same parameters as getRecordForm; the implementation sends them to
     * searchRecipients.
     */
    suspend fun getRecipientFilters(
        organisationId: String,
        dateFrom: String,
    ): ApiResult<RecipientFilterListResponse>

    suspend fun getRepresentatives(representativeId: Int?): ApiResult<RepresentativesResponse>

    suspend fun getRecipient(): ApiResult<RecipientResponse>

    /**
     * The Void result means success carries no body; the call goes to rejectRegistration.
     */
    suspend fun cancelRecord(registrationId: Long?): ApiResult<Void>

    suspend fun saveRecord(body: SaveRecordRequest): ApiResult<SaveRecord>
    suspend fun getRecordForm(
        organisationId: String,
        dateFrom: String,
    ): ApiResult<RecordFormResponse>

    /**
     * Takes no arguments and returns a plain list wrapped in ApiResult, not pages, like
     * getMunicipalities.
     */
    suspend fun getDaysOfWeek(
    ): ApiResult<List<DaysWeekResponse>>

    suspend fun getMunicipalities(

    ): ApiResult<List<MunicipalityList>>

    /**
     * Same request type as getRecordHistory; both give the paged flow, not an ApiResult.
     */
    suspend fun getSubServices(body: SignUpEventRequest): Flow<PagingData<SubService>>
    suspend fun getRecordHistory(body: SignUpEventRequest): Flow<PagingData<RecordHistory>>
}
