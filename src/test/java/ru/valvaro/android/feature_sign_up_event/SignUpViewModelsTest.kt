/*
 * Drives the sign-up feature's view models, each built over the stub backend's signUp client, by
 * sending actions and then waiting through awaitMain on their state or effects. The tests read the
 * seed data back from several places: the record form and its two save results, the day,
 * organisation and municipality filter values, and the persons, contracts and representatives
 * pickers. A last test fills app.filter.FilterViewModel's value lists by hand and checks how
 * checked values combine.
 */
package ru.valvaro.android.feature_sign_up_event

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SaveRecordRequest
import stub.client.SignedInBackend
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordAction
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordEffect
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.ListFilterViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.RecordFilterAction
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterAction
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.FilterAction as EditFilterAction
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.RecordFiltersViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListAction
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel
import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import stub.client.SignedInBackend.Companion.awaitMain

/** The sign-up view models with their result handlers, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpViewModelsTest {
    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * stub backend, which tearDown stops.
     */
    private val stub = SignedInBackend()

    @After
    fun tearDown() = stub.backend.stop()

    @Test
    fun creatingRecordLoadsTheFormAndSendsTheSaveCodeToTheResult() {
        val viewModel = CreatingRecordViewModel(stub.signUp)
        val effects = mutableListOf<CreatingRecordEffect>()
        // The collector starts before any action is sent, so effects keeps every effect in order:
        // index 0 for the first save, index 1 for the second.
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        viewModel.sendAction(CreatingRecordAction.LoadForm("102", "11"))
        // The form counts as loaded only once currentState.form is non-null, and its formType then
        // has to be 2.
        assertEquals(2, awaitMain { viewModel.currentState.form }.formType)

        // The same request goes out twice: the stub accepts the first save with 201 and its
        // message, and refuses the repeat.
        val request = SaveRecordRequest(psuId = "11", recipientId = 501, subServiceId = "102")
        viewModel.sendAction(CreatingRecordAction.CrateRecordAction(request))
        assertEquals(CreatingRecordEffect.NavigateToRecordResult(201, "Запись создана"), awaitMain { effects.firstOrNull() })
        // A refused save (HTTP 409) reaches the result screen as 403 with the server's message
        viewModel.sendAction(CreatingRecordAction.CrateRecordAction(request))
        assertEquals(CreatingRecordEffect.NavigateToRecordResult(403, "Получатель уже записан"), awaitMain { effects.getOrNull(1) })
    }

    @Test
    fun filterValuesLoadDaysAndSearchOrganisationsBySubstring() {
        val viewModel = FilterViewModel(stub.signUp)
        // Only the schedule type is selected, so Initial loads seven entries with ids 0 to 6.
        viewModel.selectedTypes += TypeFilter.SCHEDULE
        viewModel.sendAction(FilterAction.Initial)
        // takeIf keeps the block null while the items list is still empty.
        val days = awaitMain { viewModel.currentState.items.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("0", "1", "2", "3", "4", "5", "6"), days.map { it.id })

        // The organisation type is added beside the schedule one, and Initial runs again to load
        // the organisations.
        viewModel.selectedTypes += TypeFilter.ORGANIZATION
        viewModel.sendAction(FilterAction.Initial)
        // The search is sent only once all three organisations are loaded, and just one of their
        // names contains the substring.
        awaitMain { viewModel.organizations.takeIf { it.size == 3 } }
        viewModel.sendAction(FilterAction.Search("школ"))
        assertEquals(listOf("Спортивная школа"), awaitMain { viewModel.currentState.items.takeIf { it.size == 1 } }.map { it.name })
    }

    @Test
    fun recordPickersListPersonsWithTheirRegistrationAndTheRecipientsContracts() {
        val viewModel = ListFilterViewModel(stub.signUp)
        // Each row pairs a person id with whether that person already holds a registration for
        // these ids.
        viewModel.sendAction(RecordFilterAction.OnRecipientFiltersLoading("102", "11"))
        val persons = awaitMain { viewModel.currentState.services }
        // Пётр (502) is already signed up for event 102 in the seed data
        assertEquals(listOf("501" to false, "502" to true), persons.map { it.id to it.hasRegistration })
        // In the same order, 501 is an adult and 502 a child.
        assertEquals(listOf(false, true), persons.map { it.isChild })

        // Contracts are loaded for recipient 502 alone.
        viewModel.sendAction(RecordFilterAction.OnAgreementsFiltersLoading("102", "11", 502))
        // The size check tells the one-contract list apart from the two persons still in state
        // from the step before.
        assertEquals(listOf("C-2"), awaitMain { viewModel.currentState.services?.takeIf { it.size == 1 } }.map { it.id })
    }

    @Test
    fun editPickersListTheRecipientsRepresentatives() {
        val viewModel = RecordFiltersViewModel(stub.signUp)
        // The stub returns recipient 502's two representatives in this order.
        viewModel.sendAction(EditFilterAction.OnRepresentativesFiltersLoading(502))
        val agents = awaitMain { viewModel.currentState.services }
        assertEquals(listOf("701" to "Иванов Иван Иванович", "702" to "Иванова Мария Петровна"), agents.map { it.id to it.name })
    }

    @Test
    fun recordHistoryFilterValuesLoadTheMunicipalities() {
        val viewModel = FilterListViewModel(stub.signUp)
        // With only the municipality type selected, InitAction loads the three districts in the
        // stub's order.
        viewModel.selectedFilters += TypeFilter.MUNICIPALITY
        viewModel.sendAction(FilterListAction.InitAction)
        val districts = awaitMain { viewModel.currentState.filters.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Салехард", "Ноябрьск", "Надым"), districts.map { it.name })
        // Once the list is in, the loading flag has been cleared.
        assertEquals(false, viewModel.currentState.isLoading)
    }

    @Test
    fun valueListsKeepOneMunicipalityButSeveralRecipients() {
        // This filter view model has no backend, so the test fills its lists by hand.
        val filters = app.filter.FilterViewModel()
        val districts = listOf(FilterData("1", "Салехард"), FilterData("2", "Ноябрьск"))
        // The list holds copies, so setFilterChecked below is given objects equal to the stored
        // ones but not the same objects.
        filters.getFilters(TypeFilter.MUNICIPALITY).addAll(districts.map { it.copy() })
        filters.recipientFilters.addAll(listOf(FilterData("1", "Дети"), FilterData("2", "Взрослые")))
        for (district in districts) filters.setFilterChecked(district, true, TypeFilter.MUNICIPALITY)
        // toList() iterates over a snapshot, so the loop does not walk the list it hands to
        // setFilterChecked.
        for (recipient in filters.recipientFilters.toList()) filters.setFilterChecked(recipient, true, TypeFilter.RECIPIENT)
        // Both districts were checked, yet only the last one, id 2, remains, so a municipality is
        // a single choice.
        assertEquals("Ноябрьск" to 2, filters.municipalityNames() to filters.municipalityId())
        // Recipients add up instead: both checked ids come back as integers.
        assertEquals(listOf(1, 2), filters.recipientIds())
    }
}
