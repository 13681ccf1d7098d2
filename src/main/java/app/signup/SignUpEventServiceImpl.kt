package app.signup

import app.signupevent.SignUpEventService
import javax.inject.Inject
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SaveRecordRequest
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest

/**
 * Реализация UseCase для работы с фильтрами
 *
 * Предоставляет методы для получения доступных организаций,
 * услуг и записей с фильтрацией
 */
class SignUpEventServiceImpl @Inject constructor(
    private val repository: SignUpEventService
) : FilterUseCase {
    /**
     * Every method passes straight to the repository with no mapping. Return types are inferred
     * from the repository, so they must keep matching FilterUseCase.
     */
    override suspend fun getOrganisation() = repository.getOrganisations()

    override suspend fun getRecordForm(organisationId: String, dateFrom: String) = repository.getRecordForm(organisationId, dateFrom)

    override suspend fun saveRecord(body: SaveRecordRequest) = repository.saveRecord(body)

    override suspend fun getMunicipalities() = repository.getMunicipalities()

    /**
     * Cancelling a record is the repository's rejectRegistration call.
     */
    override suspend fun cancelRecord(registrationId: Long?) = repository.rejectRegistration(registrationId)

    override suspend fun getRecipientFilters(organisationId: String, dateFrom: String) = repository.searchRecipients(organisationId, dateFrom)

    override suspend fun getSubServiceName() = repository.getSubServiceNames()

    /**
     * Parameter names differ from FilterUseCase; only position matters here. The first value is
     * sent as registrationId and the second as subServiceId.
     */
    override suspend fun getInfoAboutRecord(planningId: Long?, date: String) = repository.getRecordInfo(planningId, date)

    override suspend fun getDaysOfWeek() = repository.getDaysOfWeek()

    override suspend fun getRecipient() = repository.getRecipients()
    override suspend fun getAgreements(
        dateFrom: String,
        dateTo: String,
        subServiceId: Int?
    ) = repository.getContracts(dateFrom, dateTo, subServiceId)

    /**
     * The repository's paged flows, as FilterUseCase gives them.
     */
    override suspend fun getSubServices(body: SignUpEventRequest) = repository.getAvailableServicesFlow(body)

    override suspend fun getRecordHistory(body: SignUpEventRequest) = repository.getRecordHistoryFlow(body)

    override suspend fun getRepresentatives(representativeId: Int?) = repository.getAgents(representativeId)

}
