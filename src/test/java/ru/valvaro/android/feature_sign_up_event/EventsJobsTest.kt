/*
 * Drives the event sign-up screens of MainActivity under Robolectric, with AppScreen as a JUnit
 * rule around each test, built with a 100 ms clock step. Before each test the rule signs in and
 * navigates to the sign-up choice screen, which leads to the available events and to the user's
 * own records. Private helpers wrap AppScreen's read and scenario calls to find shown views,
 * texts, list rows and adapter counts, and to click views, rows, toolbar items and filter values.
 * The tests cover the event list, search, filters, both form types, and editing or cancelling an
 * existing record.
 */
package ru.valvaro.android.feature_sign_up_event

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import auth.AppScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valvaro.android.core_ui.AppAlarmMessage
import ru.valvaro.android.core_ui.custom_view.AppInfoView
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import java.time.Duration

/**
 * Event sign-up from the drawer's Events item (MainActivity, the sign-up graph) against the stub
 * backend, signed in as the stub's card holder.
 */
@RunWith(RobolectricTestRunner::class)
class EventsJobsTest {
    @get:Rule
    val screen = AppScreen(clockStep = Duration.ofMillis(100))

    @Before
    fun signIn() {
        // The block runs on the activity after sign-in and navigates from main to events.
        screen.signIn { it.navController.navigate(R.id.action_main_to_events) }
        // The choice screen counts as ready once its available-events entry is shown.
        screen.waitFor("the choice") { view(R.id.textAvailableEvent) != null }
    }

    /**
     * Returns null both when the view is missing and when it or an ancestor is hidden, so a
     * non-null result means it is on screen.
     */
    private fun view(id: Int): View? = screen.read { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }

    /**
     * Null for a missing view or for one that is not a TextView; the text is turned into a String
     * so it can be compared.
     */
    private fun text(id: Int): String? = screen.read { (it.findViewById<View>(id) as? TextView)?.text?.toString() }

    /**
     * The click runs on the activity through onActivity; findViewById returns null for a missing
     * id, so the click fails there.
     */
    private fun click(id: Int) = screen.scenario.onActivity { it.findViewById<View>(id).performClick() }

    /**
     * The rows AppScreen lists for the RecyclerView with this id.
     */
    private fun rows(id: Int): List<View> = screen.read { screen.rows(it, id) }

    /** Items in the list's adapter (the loader footer shows only while a page loads). */
    private fun count(id: Int): Int = screen.read { it.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0 }

    /**
     * Clicks the first row whose texts include the given text. first throws NoSuchElementException
     * when no row matches, so callers wait for the row before calling this.
     */
    private fun clickRow(id: Int, text: String) = screen.scenario.onActivity {
        screen.rows(it, id).first { row -> text in screen.allTexts(row) }.performClick()
    }

    /** Opens the list screen's filter from its toolbar item. */
    private fun openFilter(item: Int) = screen.scenario.onActivity {
        // performIdentifierAction runs the menu item with this id as if it had been chosen; here
        // the item ids are navigation action ids.
        it.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
    }

    /** Ticks [value] in the value list the filter's [field] opens (0: already open), then goes back. */
    private fun pick(field: Int, count: Int, value: String) {
        // A field of 0 means the caller has already opened the list, as after screen.touch.
        if (field != 0) click(field)
        // Waiting for exactly count rows means the value list has loaded before the first-match
        // lookup.
        screen.waitFor("the values") { rows(R.id.listFilter).size == count }
        screen.scenario.onActivity {
            // The checkbox inside the row is clicked, not the row itself.
            screen.rows(it, R.id.listFilter).first { row -> value in screen.allTexts(row) }.findViewById<View>(R.id.checkBox).performClick()
        }
        // navigateUp returns to the filter or form that opened the list.
        screen.scenario.onActivity { it.navController.navigateUp() }
    }

    @Test
    fun availableEventsArePagedAndAnEventShowsItsDetailsAndDescription() {
        click(R.id.textAvailableEvent)
        screen.waitFor("the events") { rows(R.id.listServicesHistory).isNotEmpty() }
        // The choral singing event comes first in the stub's order.
        assertTrue("Хоровое пение" in screen.allTexts(rows(R.id.listServicesHistory).first()))
        // the row's direction and recipients, each under its header
        assertEquals(listOf("Направление" to "Художественное творчество", "Получатели" to "Дети\nВзрослые"), listOf(R.id.infoDirection, R.id.infoRecipientList).map { id ->
            rows(R.id.listServicesHistory).first().findViewById<AppInfoView>(id).takeIf { it.isShown }?.run { header to text } })
        clickRow(R.id.listServicesHistory, "Хоровое пение")
        screen.waitFor("the details") { text(R.id.textEventName) == "Хоровое пение" }
        // The schedule's texts must contain both days, one per line.
        assertTrue(screen.read { screen.allTexts(it.findViewById(R.id.infoSchedule)) }.contains("Пн 10:00-12:00\nСр 10:00-12:00"))
        // Clicking the description layout brings up the description text that the next wait reads.
        click(R.id.layDescription)
        screen.waitFor("the description") { text(R.id.description) == "Занятия для всех желающих: хоровое пение" }
    }

    @Test
    fun theAbilitiesDeepLinkOpensTheChoice() {
        // Clears the stack back to main, then opens the deep link URI from resources, as an
        // outside link would.
        screen.scenario.onActivity {
            it.navController.popBackStack(R.id.mainFragment, false)
            it.navController.navigate(android.net.Uri.parse(it.getString(R.string.deeplink_sigh_up_events)))
        }
        // Both must hold: the destination is the choice fragment, and its records entry is shown.
        screen.waitFor("the choice") { screen.destination() == R.id.eventRecordSelectFragment && view(R.id.textHistoryRecords) != null }
    }

    @Test
    fun theSearchFindsEventsByName() {
        click(R.id.textAvailableEvent)
        // More than one item first, so that the later count of 1 shows the search narrowed the
        // list.
        screen.waitFor("the events") { count(R.id.listServicesHistory) > 1 }
        screen.scenario.onActivity {
            val item = it.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.search)
            // The action view is expanded before its SearchView gets a query. Passing false to
            // setQuery changes the text without submitting it.
            item.expandActionView()
            (item.actionView as androidx.appcompat.widget.SearchView).setQuery("хор", false)
        }
        // A row's first text is the event's name.
        screen.waitFor("the found event") { count(R.id.listServicesHistory) == 1 && screen.allTexts(rows(R.id.listServicesHistory).first()).first() == "Хоровое пение" }
    }

    @Test
    fun aRecordIsCreatedForTheChosenRecipient() {
        click(R.id.textAvailableEvent)
        screen.waitFor("the events") { rows(R.id.listServicesHistory).isNotEmpty() }
        // Scrolls so the third event's row is laid out and the wait below can find it among the
        // rows.
        screen.scenario.onActivity { it.findViewById<RecyclerView>(R.id.listServicesHistory).scrollToPosition(2) }
        screen.waitFor("the third event") { rows(R.id.listServicesHistory).any { "Скандинавская ходьба" in screen.allTexts(it) } }
        clickRow(R.id.listServicesHistory, "Скандинавская ходьба")
        screen.waitFor("the details") { view(R.id.btnSignUp) != null }
        click(R.id.btnSignUp)
        // The form is hosted by creatingRecordFragment2.
        screen.waitFor("the form") { screen.destination() == R.id.creatingRecordFragment2 && view(R.id.textFieldRecipient) != null }
        // Form type 3: no contract, no representatives; signing up waits for the recipient
        assertEquals(listOf(null, null, false), listOf(view(R.id.textFieldContractAgreement), view(R.id.textFieldSignUpRepresentatives),
            screen.read { it.findViewById<View>(R.id.btnSignUp).isEnabled }))
        // The recipient field is opened with touch, not performClick.
        screen.touch(R.id.textFieldRecipient)
        // Two recipients are offered.
        screen.waitFor("the recipients") { rows(R.id.listFilter).size == 2 }
        clickRow(R.id.listFilter, "Иванов Иван Иванович")
        // For this form, the button turns on once a recipient is set.
        screen.waitFor("the form again") { screen.destination() == R.id.creatingRecordFragment2 && screen.read { it.findViewById<View>(R.id.btnSignUp).isEnabled } }
        click(R.id.btnSignUp)
        // Success is judged by the result screen's text matching the record-created string.
        screen.waitFor("the result") { text(R.id.textContent) == screen.app.getString(R.string.sign_up_record_created) }
    }

    @Test
    fun theFormOfTypeOneAsksForAContractAndRepresentatives() {
        click(R.id.textAvailableEvent)
        screen.waitFor("the events") { rows(R.id.listServicesHistory).isNotEmpty() }
        clickRow(R.id.listServicesHistory, "Хоровое пение")
        screen.waitFor("the details") { view(R.id.btnSignUp) != null }
        click(R.id.btnSignUp)
        // For this event the form shows a contract field, which the type 3 form in the previous
        // test lacked.
        screen.waitFor("the form") { screen.destination() == R.id.creatingRecordFragment2 && view(R.id.textFieldContractAgreement) != null }
        assertTrue(view(R.id.textFieldSignUpRepresentatives) != null)
        // A wait rather than an assert, so the form's first state has settled before the check.
        screen.waitFor("the button off") { !screen.read { it.findViewById<View>(R.id.btnSignUp).isEnabled } }
        // Signing up waits for the recipient and the contract
        screen.touch(R.id.textFieldRecipient)
        screen.waitFor("the recipients") { rows(R.id.listFilter).size == 2 }
        clickRow(R.id.listFilter, "Иванов Иван Иванович")
        screen.waitFor("the form again") { screen.destination() == R.id.creatingRecordFragment2 && view(R.id.textFieldContractAgreement) != null }
        // Here a recipient alone does not enable the button.
        assertEquals(false, screen.read { it.findViewById<View>(R.id.btnSignUp).isEnabled })
        screen.touch(R.id.textFieldContractAgreement)
        screen.waitFor("the contracts") { rows(R.id.listFilter).size == 1 }
        // The single contract row is clicked directly; pick is not used because it clicks a
        // checkbox in the row.
        screen.scenario.onActivity { it.findViewById<RecyclerView>(R.id.listFilter).getChildAt(0).performClick() }
        screen.waitFor("the button enabled") { screen.destination() == R.id.creatingRecordFragment2 && screen.read { it.findViewById<View>(R.id.btnSignUp).isEnabled } }
        // edit returns the field's inner editor; the !! fails the test if there is none.
        assertEquals("№ 44/2027", screen.read { screen.edit(it.findViewById(R.id.textFieldContractAgreement))!!.text.toString() })
    }

    /** My records → the child's swimming record → its edit screen. */
    private fun editMyRecord() {
        click(R.id.textHistoryRecords)
        screen.waitFor("my records") { rows(R.id.listServicesHistory).any { "Плавание" in screen.allTexts(it) } }
        clickRow(R.id.listServicesHistory, "Плавание")
        screen.waitFor("the record") { view(R.id.btnChangeRecord) != null }
        click(R.id.btnChangeRecord)
        // The edit screen is recognised by its button showing the cancel-record text.
        screen.waitFor("the edit screen") { screen.read { (it.findViewById<View>(R.id.btnSignUp) as? TextView)?.text } == screen.app.getString(R.string.sign_up_cancel_record) }
    }

    @Test
    fun myRecordShowsItsDescription() {
        click(R.id.textHistoryRecords)
        screen.waitFor("my records") { rows(R.id.listServicesHistory).any { "Плавание" in screen.allTexts(it) } }
        clickRow(R.id.listServicesHistory, "Плавание")
        // The wait is on the description layout here, where editMyRecord waits for the change
        // button.
        screen.waitFor("the record") { view(R.id.layDescription) != null }
        click(R.id.layDescription)
        screen.waitFor("the description") { text(R.id.description) == "Занятия для всех желающих: плавание" }
    }

    @Test
    fun myRecordIsShownAndCancelledFromItsEditScreen() {
        editMyRecord()
        // takeIf gives null when the alarm is not shown, so the assertion also checks that it is
        // visible.
        assertEquals("Вы записаны на эту услугу. Чтобы изменить запись, отмените её и запишитесь снова.", screen.read { it.findViewById<AppAlarmMessage>(R.id.textAlarm).takeIf(View::isShown)?.getText() })
        // The same button cancels the record first.
        click(R.id.btnSignUp)
        // After the cancellation, the button's text switches to the sign-up-again string.
        screen.waitFor("the cancelled record") { screen.read { (it.findViewById<View>(R.id.btnSignUp) as? TextView)?.text } == screen.app.getString(R.string.sign_up_sign_up_again) }
        // The second tap on that button leads to the edit result screen.
        click(R.id.btnSignUp)
        screen.waitFor("the edit result") { screen.destination() == R.id.editRecordResultFragment }
    }

    @Test
    fun theEditScreenPicksTheChildsRepresentatives() {
        editMyRecord()
        // touch opens the representatives list directly, so pick is given 0 and does not click a
        // field.
        screen.touch(R.id.textFieldSignUpRepresentatives)
        // Two representatives are offered, and one is ticked.
        pick(0, 2, "Иванова Мария Петровна")
        screen.waitFor("the chosen representative") {
            // Back on the edit fragment, the field's text must contain the chosen name.
            screen.destination() == R.id.editRecordFragment &&
                "Иванова Мария Петровна" in screen.read { screen.edit(it.findViewById(R.id.textFieldSignUpRepresentatives))!!.text.toString() }
        }
    }

    @Test
    fun myRecordsAreFilteredByOrganisation() {
        click(R.id.textHistoryRecords)
        screen.waitFor("my records") { rows(R.id.listServicesHistory).any { "Плавание" in screen.allTexts(it) } }
        // The item id is the navigation action from the records list to its filter.
        openFilter(R.id.action_recordHistoryListFragment_to_recordHistoryFilterFragment)
        screen.waitFor("the filter") { view(R.id.layOrganisation) != null }
        click(R.id.layOrganisation)
        // Three organisations are listed; layNoData is checked while the values are present.
        screen.waitFor("the values") { rows(R.id.listFilter).size == 3 }
        assertEquals(null, view(R.id.layNoData))
        pick(0, 3, "Центр культуры")
        screen.waitFor("the chosen organisation") { text(R.id.textSelectedOrganisations) == "Центр культуры" }
        // Going back to the list lets it apply the chosen organisation.
        screen.scenario.onActivity { it.navController.navigateUp() }
        // Zero items together with the no-filter-data view: none of the user's records belongs to
        // that organisation.
        screen.waitFor("no record of that organisation") { count(R.id.listServicesHistory) == 0 && view(R.id.layNoFilterData) != null }
        // Once a filter is set, the toolbar item shows the active filter drawable.
        assertEquals(R.drawable.ic_filter_active to "Фильтр", screen.action(R.id.action_recordHistoryListFragment_to_recordHistoryFilterFragment))
    }

    @Test
    fun theMunicipalityFilterNarrowsTheEvents() {
        click(R.id.textAvailableEvent)
        screen.waitFor("the events") { rows(R.id.listServicesHistory).isNotEmpty() }
        // Before any filter is set, the plain filter icon is shown.
        assertEquals(R.drawable.ic_filter to "Фильтр", screen.action(R.id.action_availableEventsListFragment_to_availableEventsFilterFragment))
        openFilter(R.id.action_availableEventsListFragment_to_availableEventsFilterFragment)
        screen.waitFor("the filter") { view(R.id.layMunicipality) != null }
        // the days list opened and left with no day chosen filters nothing
        click(R.id.laySchedule)
        // Seven days in the schedule list.
        screen.waitFor("the days") { count(R.id.listFilter) == 7 }
        screen.scenario.onActivity { it.navController.navigateUp() }
        screen.waitFor("the filter again") { view(R.id.layMunicipality) != null }
        // An empty text means no day was chosen.
        assertEquals("", text(R.id.textSelectedSchedule))
        // pick clicks the municipality field itself, because the field is not 0.
        pick(R.id.layMunicipality, 3, "Ноябрьск")
        screen.waitFor("the chosen municipality") { text(R.id.textSelectedMunicipality) == "Ноябрьск" }
        screen.scenario.onActivity { it.navController.navigateUp() }
        // Only one event is left in that municipality.
        screen.waitFor("the narrowed list") { rows(R.id.listServicesHistory).map { screen.allTexts(it).first() } == listOf("Плавание") }
        assertEquals(R.drawable.ic_filter_active to "Фильтр", screen.action(R.id.action_availableEventsListFragment_to_availableEventsFilterFragment))
    }
}
