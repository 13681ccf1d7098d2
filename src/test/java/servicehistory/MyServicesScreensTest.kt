package servicehistory

import android.net.Uri
import auth.AppScreen
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.profile.form.ProfileStateBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valvaro.android.feature_service_history.utils.RateScoreView
import ru.valvaro.android.yanao.R

/** The drawer's My services and its three screens (services, service history, contracts) against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class MyServicesScreensTest {
    @get:Rule
    val screen = AppScreen()

    /** The drawer's My services, then its [button]. */
    private fun openMyServices(button: Int) {
        screen.signIn()
        screen.navigate(R.id.action_main_to_myServices)
        screen.waitFor("my services") { it.findViewById<View>(button).isShown }
        screen.tap(button)
    }

    @Test
    fun servicesListTheProviderFilterAndAServicesDetails() {
        openMyServices(R.id.btnServices)
        screen.waitFor("services") { "Доставка продуктов" in screen.rowTexts(it, R.id.listServices) }
        assertEquals(R.drawable.ic_filter to "Фильтр", screen.action(R.id.action_servicesListFragment_to_servicesFilterFragment))
        screen.menu(R.id.action_servicesListFragment_to_servicesFilterFragment)
        // the providers are loaded into the graph's shared filter model
        screen.waitFor("the filter") {
            ViewModelProvider(it.navController.getBackStackEntry(R.id.nav_graph_services_feature))[ProfileStateBuilder::class.java].displayMode.value.isNotEmpty()
        }
        screen.tap(R.id.layPSU)
        screen.waitFor("providers") { "Центр реабилитации" in screen.rowTexts(it, R.id.listFilter) }
        screen.tapRow(R.id.listFilter, "Центр реабилитации", R.id.btnFilterData)
        screen.scenario.onActivity { it.navController.popBackStack(R.id.servicesListFragment, false) }
        screen.waitFor("filtered services") { screen.rowTexts(it, R.id.listServices).let { rows -> "Уборка помещения" in rows && "Доставка продуктов" !in rows } }
        screen.tapRow(R.id.listServices, "Уборка помещения")
        screen.waitFor("details") { screen.texts(it.findViewById(R.id.textNumber)) == listOf("П-001") }
    }

    @Test
    fun theServicesDeepLinkOpensTheList() {
        screen.signIn()
        screen.scenario.onActivity { it.navController.navigate(Uri.parse(it.getString(R.string.deeplink_services_main))) }
        screen.waitFor("services") { screen.destination() == R.id.servicesListFragment && "Уборка помещения" in screen.rowTexts(it, R.id.listServices) }
    }

    @Test
    fun historyRateAServiceAndTheListReloads() {
        openMyServices(R.id.btnServiceHistory)
        screen.waitFor("history") { "Массаж" in screen.rowTexts(it, R.id.listServicesHistory) }
        screen.tapRow(R.id.listServicesHistory, "Массаж", R.id.btnScore)
        screen.waitFor("rating") { it.findViewById<View>(R.id.btnSave).isShown }
        screen.scenario.onActivity {
            it.findViewById<RateScoreView>(R.id.serviceHistoryRateQualityRating).score = 4
            it.findViewById<RateScoreView>(R.id.serviceHistoryRateRecommendedRating).score = 5
        }
        screen.tap(R.id.btnSave)
        screen.waitFor("the result") { it.findViewById<View>(R.id.btnOk).isShown }
        screen.tap(R.id.btnOk)
        screen.waitFor("the reloaded list with the new average") {
            screen.destination() == R.id.serviceHistoryListFragment && "4.5" in screen.rowTexts(it, R.id.listServicesHistory)
        }
        // a rated entry's button shows its scores, the row its details
        screen.tapRow(R.id.listServicesHistory, "4.5", R.id.btnScore)
        screen.waitFor("the scores") { screen.destination() == R.id.serviceHistoryScoreFragment && it.findViewById<View>(R.id.btnBack).isShown }
        screen.tap(R.id.btnBack)
        screen.waitFor("the list") { screen.destination() == R.id.serviceHistoryListFragment }
        screen.tapRow(R.id.listServicesHistory, "Массаж")
        screen.waitFor("details") { "Центр реабилитации" in screen.texts(it.window.decorView).joinToString() && screen.destination() == R.id.serviceHistoryDetailFragment }
    }

    @Test
    fun historyFilteredByAnExecutorChosenFromItsList() {
        openMyServices(R.id.btnServiceHistory)
        screen.waitFor("history") { "Массаж" in screen.rowTexts(it, R.id.listServicesHistory) }
        assertEquals(R.drawable.ic_filter to "Фильтр", screen.action(R.id.action_serviceHistoryListFragment_to_serviceHistoryFilterFragment))
        screen.menu(R.id.action_serviceHistoryListFragment_to_serviceHistoryFilterFragment)
        screen.waitFor("the filter") { screen.destination() == R.id.serviceHistoryFilterFragment }
        screen.tap(R.id.layExecutor)
        screen.waitFor("executors") { "Центр реабилитации" in screen.rowTexts(it, R.id.listFilter) }
        // the list is titled with the label it was opened with
        assertEquals(screen.app.getString(R.string.service_executor), screen.read { it.supportActionBar?.title })
        screen.tapRow(R.id.listFilter, "Центр реабилитации", R.id.checkBox)
        screen.scenario.onActivity { it.navController.popBackStack() }
        screen.waitFor("the choice") { "Центр реабилитации" in screen.texts(it.findViewById(R.id.textSelectedExecutor)) }
        screen.scenario.onActivity { it.navController.popBackStack() }
        screen.waitFor("the filtered list") {
            screen.rowTexts(it, R.id.listServicesHistory).let { rows -> "Массаж" in rows && "Уборка помещения" !in rows }
        }
        assertEquals(R.drawable.ic_filter_active to "Фильтр", screen.action(R.id.action_serviceHistoryListFragment_to_serviceHistoryFilterFragment))
    }

    @Test
    fun contractDetailsItsServicesAndRepresentatives() {
        openMyServices(R.id.btnContracts)
        screen.waitFor("contracts") { "Договор № 77/2026 от 01.01.2026" in screen.rowTexts(it, R.id.listContract) }
        screen.tapRow(R.id.listContract, "Договор № 77/2026 от 01.01.2026")
        screen.waitFor("sub-contracts") { screen.rowTexts(it, R.id.listSubContracts).any { text -> "77/2026-1" in text } }
        screen.tap(R.id.btnMoreInformation)
        screen.waitFor("services") { "Уборка помещения" in screen.rowTexts(it, R.id.listServiceInformation) }
        screen.scenario.onActivity { it.navController.popBackStack() }
        screen.tap(R.id.btnRepresentatives)
        screen.waitFor("representatives") { "Иванова Мария Петровна" in screen.texts(it.window.decorView) }
        assertTrue(screen.destination() == R.id.contractRepresentativesFragment)
    }

    @Test
    fun aContractWithoutRepresentativesOrSubContractsHidesThem() {
        openMyServices(R.id.btnContracts)
        screen.waitFor("contracts") { "Договор № 12/2025 от 01.01.2025" in screen.rowTexts(it, R.id.listContract) }
        screen.tapRow(R.id.listContract, "Договор № 12/2025 от 01.01.2025")
        screen.waitFor("details") { screen.destination() == R.id.contractDetailFragment && it.findViewById<View>(R.id.btnMoreInformation).isShown }
        screen.read {
            assertFalse(it.findViewById<View>(R.id.btnRepresentatives).isShown)
            assertTrue(screen.rowTexts(it, R.id.listSubContracts).isEmpty())
        }
    }
}
