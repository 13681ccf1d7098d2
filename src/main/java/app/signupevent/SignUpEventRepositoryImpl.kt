/*
 * Implements SignUpEventService by forwarding each one-shot call to SignUpEventApi through
 * handleNetworkRequestCounted, which returns the outcome as an ApiResult. The record history and
 * the available-services list are exposed instead as Paging flows. Their paging sources receive
 * the request, the API and TokenApi. The class keeps no mutable state: its only fields are the two
 * injected APIs, shared by every call and paging source.
 */
package app.signupevent

import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import network.result.ApiResult
import androidx.paging.Pager
import androidx.paging.PagingConfig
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

class SignUpEventRepositoryImpl(
    private val signUpEvenApi: SignUpEventApi,
    private val tokenApi: TokenApi
) : SignUpEventService {

    override suspend fun getRecipients(): ApiResult<RecipientResponse> {
        // The API call sits inside the lambda, so it runs within handleNetworkRequestCounted and
        // not before it.
        return handleNetworkRequestCounted { signUpEvenApi.getRecipients() }
    }

    /**
     * randomNumber may be null and is forwarded unchanged to the API.
     */
    override suspend fun searchRecipients(searchText: String, randomNumber: String?): ApiResult<RecipientFilterListResponse> {
        return handleNetworkRequestCounted { signUpEvenApi.searchRecipients(searchText, randomNumber) }
    }

    override suspend fun getOrganisations(): ApiResult<OrganisationResponse> {
        return handleNetworkRequestCounted { signUpEvenApi.getOrganisations() }
    }

    override suspend fun rejectRegistration(recordId: Long?): ApiResult<Void> {
        // The result type is Void, so success carries no usable body. A null recordId is passed
        // through as-is.
        return handleNetworkRequestCounted { signUpEvenApi.rejectRegistration(recordId) }
    }

    override suspend fun getRecordForm(recipientId: String, contractId: String): ApiResult<RecordFormResponse> {
        return handleNetworkRequestCounted {  signUpEvenApi.getRecordForm(recipientId, contractId) }
    }

    override suspend fun saveRecord(body: SaveRecordRequest): ApiResult<SaveRecord> {
        return handleNetworkRequestCounted { signUpEvenApi.saveRecord(body) }
    }

    override suspend fun getRecordInfo(number: Long?, id: String?): ApiResult<InfoAboutRecordResponse> {
        // Either identifier may be null; both go to the API unchanged.
        return handleNetworkRequestCounted { signUpEvenApi.getRecordInfo(number, id) }
    }

    override suspend fun getSubServiceNames(): ApiResult<SubServiceNameResponse> {
        return handleNetworkRequestCounted { signUpEvenApi.getSubServiceNames() }
    }

    override suspend fun getContracts(
        order: String,
        recipientId: String,
        pageSize: Int?
    ): ApiResult<AgreementsResponse> {
        // pageSize must be non-null: !! throws a NullPointerException inside the request block
        // otherwise. The Int is widened to the Long the API takes, so 20 becomes 20L.
        return handleNetworkRequestCounted { signUpEvenApi.getContracts(order, recipientId, pageSize!!.toLong()) }
    }

    override suspend fun getDaysOfWeek(): ApiResult<List<DaysWeekResponse>> {
        return handleNetworkRequestCounted { signUpEvenApi.getDaysOfWeek() }
    }

    override suspend fun getMunicipalities(): ApiResult<List<MunicipalityList>> {
        return handleNetworkRequestCounted { signUpEvenApi.getMunicipalities() }
    }

    override suspend fun getAgents(id: Int?): ApiResult<RepresentativesResponse> {
        // id must be non-null, since !! throws otherwise. For example, 7 is sent as 7L.
        return handleNetworkRequestCounted { signUpEvenApi.getAgents(id!!.toLong()) }
    }

    // Paged flow of the record history
    override fun getRecordHistoryFlow(signUpEventRequest: SignUpEventRequest) =
        PagingConfig(pageSize = 20).let { config ->
            val pagingSourceFactory = { SignUpEventPagingSource(signUpEventRequest, signUpEvenApi, tokenApi) }
            // The factory lambda builds a fresh paging source each time Pager asks for one, as on
            // invalidation, because a PagingSource cannot be reused. With pageSize 20, the Paging
            // default first load is 60 items.
            Pager(config = config, pagingSourceFactory = pagingSourceFactory).flow
        }

    // Paged flow of the services available for sign-up
    override fun getAvailableServicesFlow(signUpEventRequest: SignUpEventRequest) =
        PagingConfig(pageSize = 20).let { config ->
            val pagingSourceFactory = { AvailableEventPagingSource(signUpEventRequest, signUpEvenApi, tokenApi) }
            // Each call creates its own Pager, so flows returned by separate calls do not share
            // loaded pages.
            Pager(config = config, pagingSourceFactory = pagingSourceFactory).flow
        }

}
