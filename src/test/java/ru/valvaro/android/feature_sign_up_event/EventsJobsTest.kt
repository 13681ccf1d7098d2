package ru.valvaro.android.feature_sign_up_event

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.settings.ContourHolder
import app.settings.ContourType
import app.userdata.UserData
import app.userdata.UserMainData
import card.holder.HolderType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ru.valvaro.android.yanao.App
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import stub.backend.StubBackend
import stub.host.StubHost
import java.time.Duration

/**
 * Event sign-up from the drawer's Events item (MainActivity, the sign-up graph) against the stub
 * backend, signed in as the stub's card holder.
 */
@RunWith(RobolectricTestRunner::class)
class EventsJobsTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private lateinit var backend: StubBackend
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun signIn() {
        backend = StubHost.startBackend(app)
        ContourHolder.instance.contour = ContourType.TEST
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity {
            val tokens = backend.issueTokens("ivanov")
            app.secondComponent.dictionary.setAuthData(
                UserData(mainData = UserMainData(null, null, "Петрович", "Иванов", null, "Иван", null, null),
                    roleCode = 0, roleEnum = HolderType.CARD_HOLDER)
            )
            app.secondComponent.dictionary.saveTokens(tokens.short, tokens.long)
            it.onRefresh()
            it.navController.navigate(R.id.action_main_to_events)
        }
        waitFor("the choice") { view(R.id.textAvailableEvent) != null }
    }

    @After
    fun stopStub() = StubHost.stopBackend(backend)

    private fun <T> read(block: (MainActivity) -> T): T {
        var value: T? = null
        scenario.onActivity { value = block(it) }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            ShadowSystemClock.advanceBy(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what: " + read { texts(it.window.decorView) })
    }

    private fun view(id: Int): View? = read { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }

    private fun text(id: Int): String? = read { (it.findViewById<View>(id) as? TextView)?.text?.toString() }

    private fun click(id: Int) = scenario.onActivity { it.findViewById<View>(id).performClick() }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(id: Int): List<View> = read { activity ->
        val list = activity.findViewById<RecyclerView>(id) ?: return@read emptyList<View>()
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Items in the list's adapter (the loader footer shows only while a page loads). */
    private fun count(id: Int): Int = read { it.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0 }

    private fun clickRow(id: Int, text: String) = scenario.onActivity {
        val list = it.findViewById<RecyclerView>(id)
        (0 until list.childCount).map { i -> list.getChildAt(i) }.first { row -> text in texts(row) }.performClick()
    }

    private fun edit(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { i -> edit(g.getChildAt(i)) }
    }

    /** A tap on a form field: its text box gets the touch's end. */
    private fun tapField(id: Int) = scenario.onActivity {
        edit(it.findViewById(id))!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** Opens the list screen's filter from its toolbar item. */
    private fun openFilter(item: Int) = scenario.onActivity {
        it.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
    }

    /** Ticks [value] in the value list the filter's [field] opens (0: already open), then goes back. */
    private fun pick(field: Int, count: Int, value: String) {
        if (field != 0) click(field)
        waitFor("the values") { rows(R.id.listFilter).size == count }
        scenario.onActivity {
            val list = it.findViewById<RecyclerView>(R.id.listFilter)
            (0 until list.childCount).map { i -> list.getChildAt(i) }.first { row -> value in texts(row) }
                .findViewById<View>(R.id.checkBox).performClick()
        }
        scenario.onActivity { it.navController.navigateUp() }
    }

    private fun destination() = read { it.navController.currentDestination?.id }

    @Test
    fun availableEventsArePagedAndAnEventShowsItsDetailsAndDescription() {
        click(R.id.textAvailableEvent)
        waitFor("the events") { rows(R.id.listServicesHistory).isNotEmpty() }
        assertTrue("Хоровое пение" in texts(rows(R.id.listServicesHistory).first()))
        clickRow(R.id.listServicesHistory, "Хоровое пение")
        waitFor("the details") { text(R.id.textEventName) == "Хоровое пение" }
        assertTrue(read { texts(it.findViewById(R.id.infoSchedule)) }.contains("Пн 10:00-12:00\nСр 10:00-12:00"))
        click(R.id.layDescription)
        waitFor("the description") { text(R.id.description) == "Занятия для всех желающих: хоровое пение" }
    }

    @Test
    fun theAbilitiesDeepLinkOpensTheChoice() {
        scenario.onActivity {
            it.navController.popBackStack(R.id.mainFragment, false)
            it.navController.navigate(android.net.Uri.parse(it.getString(R.string.deeplink_sigh_up_events)))
        }
        waitFor("the choice") { destination() == R.id.eventRecordSelectFragment && view(R.id.textHistoryRecords) != null }
    }

    @Test
    fun theSearchFindsEventsByName() {
        click(R.id.textAvailableEvent)
        waitFor("the events") { count(R.id.listServicesHistory) > 1 }
        scenario.onActivity {
            val item = it.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.search)
            item.expandActionView()
            (item.actionView as androidx.appcompat.widget.SearchView).setQuery("хор", false)
        }
        waitFor("the found event") { count(R.id.listServicesHistory) == 1 && texts(rows(R.id.listServicesHistory).first()).first() == "Хоровое пение" }
    }

    @Test
    fun aRecordIsCreatedForTheChosenRecipient() {
        click(R.id.textAvailableEvent)
        waitFor("the events") { rows(R.id.listServicesHistory).isNotEmpty() }
        scenario.onActivity { it.findViewById<RecyclerView>(R.id.listServicesHistory).scrollToPosition(2) }
        waitFor("the third event") { rows(R.id.listServicesHistory).any { "Скандинавская ходьба" in texts(it) } }
        clickRow(R.id.listServicesHistory, "Скандинавская ходьба")
        waitFor("the details") { view(R.id.btnSignUp) != null }
        click(R.id.btnSignUp)
        waitFor("the form") { destination() == R.id.creatingRecordFragment2 && view(R.id.textFieldRecipient) != null }
        // Form type 3: no contract, no representatives; signing up waits for the recipient
        assertEquals(listOf(null, null, false), listOf(view(R.id.textFieldContractAgreement), view(R.id.textFieldSignUpRepresentatives),
            read { it.findViewById<View>(R.id.btnSignUp).isEnabled }))
        tapField(R.id.textFieldRecipient)
        waitFor("the recipients") { rows(R.id.listFilter).size == 2 }
        clickRow(R.id.listFilter, "Иванов Иван Иванович")
        waitFor("the form again") { destination() == R.id.creatingRecordFragment2 && read { it.findViewById<View>(R.id.btnSignUp).isEnabled } }
        click(R.id.btnSignUp)
        waitFor("the result") { text(R.id.textContent) == app.getString(R.string.sign_up_record_created) }
    }

    @Test
    fun theFormOfTypeOneAsksForAContractAndRepresentatives() {
        click(R.id.textAvailableEvent)
        waitFor("the events") { rows(R.id.listServicesHistory).isNotEmpty() }
        clickRow(R.id.listServicesHistory, "Хоровое пение")
        waitFor("the details") { view(R.id.btnSignUp) != null }
        click(R.id.btnSignUp)
        waitFor("the form") { destination() == R.id.creatingRecordFragment2 && view(R.id.textFieldContractAgreement) != null }
        assertTrue(view(R.id.textFieldSignUpRepresentatives) != null)
        waitFor("the button off") { !read { it.findViewById<View>(R.id.btnSignUp).isEnabled } }
        // Signing up waits for the recipient and the contract
        tapField(R.id.textFieldRecipient)
        waitFor("the recipients") { rows(R.id.listFilter).size == 2 }
        clickRow(R.id.listFilter, "Иванов Иван Иванович")
        waitFor("the form again") { destination() == R.id.creatingRecordFragment2 && view(R.id.textFieldContractAgreement) != null }
        assertEquals(false, read { it.findViewById<View>(R.id.btnSignUp).isEnabled })
        tapField(R.id.textFieldContractAgreement)
        waitFor("the contracts") { rows(R.id.listFilter).size == 1 }
        scenario.onActivity { it.findViewById<RecyclerView>(R.id.listFilter).getChildAt(0).performClick() }
        waitFor("the button enabled") { destination() == R.id.creatingRecordFragment2 && read { it.findViewById<View>(R.id.btnSignUp).isEnabled } }
    }

    /** My records → the child's swimming record → its edit screen. */
    private fun editMyRecord() {
        click(R.id.textHistoryRecords)
        waitFor("my records") { rows(R.id.listServicesHistory).any { "Плавание" in texts(it) } }
        clickRow(R.id.listServicesHistory, "Плавание")
        waitFor("the record") { view(R.id.btnChangeRecord) != null }
        click(R.id.btnChangeRecord)
        waitFor("the edit screen") { read { (it.findViewById<View>(R.id.btnSignUp) as? TextView)?.text } == app.getString(R.string.sign_up_cancel_record) }
    }

    @Test
    fun myRecordIsShownAndCancelledFromItsEditScreen() {
        editMyRecord()
        click(R.id.btnSignUp)
        waitFor("the cancelled record") { read { (it.findViewById<View>(R.id.btnSignUp) as? TextView)?.text } == app.getString(R.string.sign_up_sign_up_again) }
        click(R.id.btnSignUp)
        waitFor("the edit result") { destination() == R.id.editRecordResultFragment }
    }

    @Test
    fun theEditScreenPicksTheChildsRepresentatives() {
        editMyRecord()
        tapField(R.id.textFieldSignUpRepresentatives)
        pick(0, 2, "Иванова Мария Петровна")
        waitFor("the chosen representative") {
            destination() == R.id.editRecordFragment &&
                "Иванова Мария Петровна" in read { edit(it.findViewById(R.id.textFieldSignUpRepresentatives))!!.text.toString() }
        }
    }

    @Test
    fun myRecordsAreFilteredByOrganisation() {
        click(R.id.textHistoryRecords)
        waitFor("my records") { rows(R.id.listServicesHistory).any { "Плавание" in texts(it) } }
        openFilter(R.id.action_recordHistoryListFragment_to_recordHistoryFilterFragment)
        waitFor("the filter") { view(R.id.layOrganisation) != null }
        pick(R.id.layOrganisation, 3, "Центр культуры")
        waitFor("the chosen organisation") { text(R.id.textSelectedOrganisations) == "Центр культуры" }
        scenario.onActivity { it.navController.navigateUp() }
        waitFor("no record of that organisation") { count(R.id.listServicesHistory) == 0 && view(R.id.layNoFilterData) != null }
    }

    @Test
    fun theMunicipalityFilterNarrowsTheEvents() {
        click(R.id.textAvailableEvent)
        waitFor("the events") { rows(R.id.listServicesHistory).isNotEmpty() }
        openFilter(R.id.action_availableEventsListFragment_to_availableEventsFilterFragment)
        waitFor("the filter") { view(R.id.layMunicipality) != null }
        pick(R.id.layMunicipality, 3, "Ноябрьск")
        waitFor("the chosen municipality") { text(R.id.textSelectedMunicipality) == "Ноябрьск" }
        scenario.onActivity { it.navController.navigateUp() }
        waitFor("the narrowed list") { rows(R.id.listServicesHistory).map { texts(it).first() } == listOf("Плавание") }
    }
}
