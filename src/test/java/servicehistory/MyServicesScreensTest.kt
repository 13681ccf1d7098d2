/*
 * Drives the app's My services screens under Robolectric through the AppScreen rule, against rows
 * served by the stub backend. Each test signs in, reaches a screen through a navigation action or
 * a deep link, and waits with screen.waitFor on something visible before it taps or asserts,
 * because lists fill in after their requests return. Navigation is checked through
 * screen.destination(). Filter screens are left with navController.popBackStack calls instead of a
 * back button. screen.read and scenario.onActivity run their reads and clicks against the live
 * activity.
 */
package servicehistory

import android.net.Uri
import auth.AppScreen
import android.view.View
import android.widget.TextView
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
    /**
     * One AppScreen per test gives the scenario, the app context and the tap, row and text helpers
     * used below; signIn must come before any navigation.
     */
    @get:Rule
    val screen = AppScreen()

    /** The drawer's My services, then its [button]. */
    private fun openMyServices(button: Int) {
        screen.signIn()
        // Goes by the graph action straight to My services and waits for the wanted button to be
        // shown, so the tap hits a laid-out view.
        screen.navigate(R.id.action_main_to_myServices)
        screen.waitFor("my services") { it.findViewById<View>(button).isShown }
        screen.tap(button)
    }

    /**
     * Provider filter on the services list: choosing one provider narrows the list, choosing "all"
     * restores it, and a service's detail lists its captions and values in order.
     */
    @Test
    fun servicesListTheProviderFilterAndAServicesDetails() {
        openMyServices(R.id.btnServices)
        screen.waitFor("services") { "Доставка продуктов" in screen.rowTexts(it, R.id.listServices) }
        // action gives the menu item's icon and title; ic_filter is the idle icon, while the
        // history test shows ic_filter_active once a filter is set.
        assertEquals(R.drawable.ic_filter to "Фильтр", screen.action(R.id.action_servicesListFragment_to_servicesFilterFragment))
        screen.menu(R.id.action_servicesListFragment_to_servicesFilterFragment)
        // the providers are loaded into the graph's shared filter model
        screen.waitFor("the filter") {
            // The model comes from the nav_graph_services_feature back-stack entry, so it is the
            // same instance that the filter screens and the list share; a non-empty displayMode
            // means the providers arrived before layPSU is tapped.
            ViewModelProvider(it.navController.getBackStackEntry(R.id.nav_graph_services_feature))[ProfileStateBuilder::class.java].displayMode.value.isNotEmpty()
        }
        screen.tap(R.id.layPSU)
        screen.waitFor("providers") { "Центр реабилитации" in screen.rowTexts(it, R.id.listFilter) }
        // Each provider row must carry its btnFilterData check beside its textFilterData name.
        assertTrue(screen.boxesBesideNames(R.id.listFilter, R.id.btnFilterData, R.id.textFilterData))
        screen.tapRow(R.id.listFilter, "Центр реабилитации", R.id.btnFilterData)
        // Pops straight back to the list (false keeps servicesListFragment on the stack). The list
        // must then hold "Уборка помещения" and no longer "Доставка продуктов".
        screen.scenario.onActivity { it.navController.popBackStack(R.id.servicesListFragment, false) }
        screen.waitFor("filtered services") { screen.rowTexts(it, R.id.listServices).let { rows -> "Уборка помещения" in rows && "Доставка продуктов" !in rows } }
        // "all services" in the provider list drops the chosen provider
        screen.menu(R.id.action_servicesListFragment_to_servicesFilterFragment)
        screen.tap(R.id.layPSU)
        screen.waitFor("providers") { "Центр реабилитации" in screen.rowTexts(it, R.id.listFilter) }
        // The "all providers" row is found by its string resource, not by a literal, so the test
        // follows the app's own text.
        screen.tapRow(R.id.listFilter, screen.app.getString(R.string.services_all_psu), R.id.btnFilterData)
        // Only "all" stays ticked after tapping it; reading true, false, false over three rows
        // also shows it is the first row.
        screen.waitFor("all ticked alone") { screen.rows(it, R.id.listFilter).map { row -> row.findViewById<android.widget.CompoundButton>(R.id.btnFilterData).isChecked } == listOf(true, false, false) }
        screen.scenario.onActivity { it.navController.popBackStack(R.id.servicesListFragment, false) }
        screen.waitFor("all services") { screen.rowTexts(it, R.id.listServices).containsAll(listOf("Уборка помещения", "Доставка продуктов")) }
        // Opens a service from the unfiltered list; its number field must read exactly "П-001".
        screen.tapRow(R.id.listServices, "Уборка помещения")
        screen.waitFor("details") { screen.texts(it.findViewById(R.id.textNumber)) == listOf("П-001") }
        // each value under its caption
        screen.waitFor("the representatives") { "Иванова Мария Петровна" in screen.texts(it.findViewById(R.id.listAgentsFIO)) }
        // The whole of layContent is read in layout order: the title, then each caption followed
        // by its value; the limits read "Всего" 12, "Получено" 3 and "Остаток" 9, that is 12 − 3.
        assertEquals(
            listOf("Уборка помещения: на дому", "Общая информация", "Вид услуги", "Социально-бытовая", "Форма обслуживания", "На дому", "Номер", "П-001",
                "Дата регистрации", "10.01.2026", "Периодичность", "Ежемесячно", "Ведомство", "Департамент социальной защиты", "Всего", "12", "Получено", "3",
                "Остаток", "9", "Поставщик социальных услуг", "Центр реабилитации", "Представители", "Иванова Мария Петровна"),
            screen.read { screen.texts(it.findViewById(R.id.layContent)) })
    }

    /**
     * Navigates by the URI in deeplink_services_main, so the graph must resolve it to
     * servicesListFragment with its rows loaded.
     */
    @Test
    fun theServicesDeepLinkOpensTheList() {
        screen.signIn()
        screen.scenario.onActivity { it.navController.navigate(Uri.parse(it.getString(R.string.deeplink_services_main))) }
        screen.waitFor("services") { screen.destination() == R.id.servicesListFragment && "Уборка помещения" in screen.rowTexts(it, R.id.listServices) }
    }

    /**
     * Rates an unrated history entry, checks that the list reloads with the new average, then
     * opens the scores and the details of entries.
     */
    @Test
    fun historyRateAServiceAndTheListReloads() {
        openMyServices(R.id.btnServiceHistory)
        // "Массаж" is the unrated entry; its row offers "Оценить" in place of a score.
        screen.waitFor("history") { "Массаж" in screen.rowTexts(it, R.id.listServicesHistory) }
        // the first two rows: the service, its provider, who received it, when, and its score or the offer to rate it
        assertEquals(listOf(listOf("Уборка помещения", "Комплексный центр социального обслуживания", "Иванов Иван Иванович", "05.02.2026 11:00", "5.0"),
            listOf("Массаж", "Центр реабилитации", "Иванов Иван Иванович", "12.03.2026 11:00", "Оценить")),
            screen.read { screen.rows(it, R.id.listServicesHistory).take(2).map(screen::texts) })
        // The btnScore inside the row is tapped, not the row itself; the row opens the details
        // instead.
        screen.tapRow(R.id.listServicesHistory, "Массаж", R.id.btnScore)
        screen.waitFor("rating") { it.findViewById<View>(R.id.btnSave).isShown }
        // each row of stars under its caption, tapped as a user taps them
        assertEquals(listOf("Качество услуги", "Готовность рекомендовать сотрудника"), captions(R.id.serviceHistoryRateQualityRating, R.id.serviceHistoryRateRecommendedRating))
        // The clicks and the score reads run in one onActivity block, so the scores are read right
        // after the clicks on the same activity.
        screen.scenario.onActivity {
            // Quality gets star4 and recommendation gets star5, which the next assertion reads
            // back as 4 and 5.
            for ((row, star) in listOf(R.id.serviceHistoryRateQualityRating to R.id.star4, R.id.serviceHistoryRateRecommendedRating to R.id.star5)) {
                val view = it.findViewById<View>(row).findViewById<View>(star)
                // A disabled star would ignore performClick, so each star must be enabled first.
                assertTrue(view.isEnabled)
                view.performClick()
            }
            assertEquals(4 to 5, it.findViewById<RateScoreView>(R.id.serviceHistoryRateQualityRating).score to it.findViewById<RateScoreView>(R.id.serviceHistoryRateRecommendedRating).score)
        }
        // Save sends the rating; the result screen is shown with btnOk, and tapping it leads back
        // to the list.
        screen.tap(R.id.btnSave)
        screen.waitFor("the result") { it.findViewById<View>(R.id.btnOk).isShown }
        screen.tap(R.id.btnOk)
        // The reloaded row shows 4.5, the mean of the two scores given: (4 + 5) / 2.
        screen.waitFor("the reloaded list with the new average") {
            screen.destination() == R.id.serviceHistoryListFragment && "4.5" in screen.rowTexts(it, R.id.listServicesHistory)
        }
        // a rated entry's button shows its scores, the row its details
        screen.tapRow(R.id.listServicesHistory, "4.5", R.id.btnScore)
        // The score screen captions its second row "Компетентность сотрудника", not the
        // recommendation caption used on the rate screen.
        screen.waitFor("the scores") { screen.destination() == R.id.serviceHistoryScoreFragment && it.findViewById<View>(R.id.btnBack).isShown }
        assertEquals(listOf("Качество услуги", "Компетентность сотрудника"), captions(R.id.rateScoreQuality, R.id.rateScoreCompetence))
        screen.tap(R.id.btnBack)
        screen.waitFor("the list") { screen.destination() == R.id.serviceHistoryListFragment }
        // Tapping the row body rather than btnScore opens serviceHistoryDetailFragment.
        screen.tapRow(R.id.listServicesHistory, "Массаж")
        screen.waitFor("details") { "Центр реабилитации" in screen.texts(it.window.decorView).joinToString() && screen.destination() == R.id.serviceHistoryDetailFragment }
        // textTariffPrice holds its caption and its value, read as two texts.
        assertEquals(listOf("Тариф", "0"), screen.read { screen.texts(it.findViewById(R.id.textTariffPrice)) })
    }

    /** The captions over the star rows [rows]. */
    private fun captions(vararg rows: Int) = screen.read { activity -> rows.map { row -> activity.findViewById<View>(row).findViewById<TextView>(R.id.textTitle).takeIf(View::isShown)?.text.toString() } }

    /**
     * History filter: an executor and a sub-service are chosen from their lists, the list narrows,
     * and the filter icon turns active.
     */
    @Test
    fun historyFilteredByAnExecutorChosenFromItsList() {
        openMyServices(R.id.btnServiceHistory)
        screen.waitFor("history") { "Массаж" in screen.rowTexts(it, R.id.listServicesHistory) }
        assertEquals(R.drawable.ic_filter to "Фильтр", screen.action(R.id.action_serviceHistoryListFragment_to_serviceHistoryFilterFragment))
        screen.menu(R.id.action_serviceHistoryListFragment_to_serviceHistoryFilterFragment)
        screen.waitFor("the filter") { screen.destination() == R.id.serviceHistoryFilterFragment }
        screen.tap(R.id.layExecutor)
        screen.waitFor("executors") { "Центр реабилитации" in screen.rowTexts(it, R.id.listFilter) }
        // This list pairs checkBox with textNameFilter, not the ids used by the services filter.
        assertTrue(screen.boxesBesideNames(R.id.listFilter, R.id.checkBox, R.id.textNameFilter))
        // the list is titled with the label it was opened with
        assertEquals(screen.app.getString(R.string.service_executor), screen.read { it.supportActionBar?.title })
        screen.tapRow(R.id.listFilter, "Центр реабилитации", R.id.checkBox)
        // One pop returns to the filter screen, where textSelectedExecutor shows the choice.
        screen.scenario.onActivity { it.navController.popBackStack() }
        screen.waitFor("the choice") { "Центр реабилитации" in screen.texts(it.findViewById(R.id.textSelectedExecutor)) }
        // the sub-services are the services received
        screen.tap(R.id.laySubservices)
        // Blank texts in the rows are dropped; the rest must be exactly these three services, in
        // this order.
        screen.waitFor("sub-services") { screen.rowTexts(it, R.id.listFilter).filter(String::isNotEmpty) == listOf("Уборка помещения", "Массаж", "Доставка продуктов") }
        screen.tapRow(R.id.listFilter, "Массаж", R.id.checkBox)
        screen.scenario.onActivity { it.navController.popBackStack() }
        screen.waitFor("the sub-service") { "Массаж" in screen.texts(it.findViewById(R.id.textSelectedSubServices)) }
        // The second pop leaves the filter for the list, which must show "Массаж" without "Уборка
        // помещения".
        screen.scenario.onActivity { it.navController.popBackStack() }
        screen.waitFor("the filtered list") {
            screen.rowTexts(it, R.id.listServicesHistory).let { rows -> "Массаж" in rows && "Уборка помещения" !in rows }
        }
        // With a filter set, the icon is ic_filter_active and the title is unchanged.
        assertEquals(R.drawable.ic_filter_active to "Фильтр", screen.action(R.id.action_serviceHistoryListFragment_to_serviceHistoryFilterFragment))
    }

    /**
     * Contract 77/2026: its sub-contract's service, its services with their limits, and its
     * representatives.
     */
    @Test
    fun contractDetailsItsServicesAndRepresentatives() {
        openMyServices(R.id.btnContracts)
        screen.waitFor("contracts") { "Договор № 77/2026 от 01.01.2026" in screen.rowTexts(it, R.id.listContract) }
        screen.tapRow(R.id.listContract, "Договор № 77/2026 от 01.01.2026")
        // A sub-contract row only has to contain "77/2026-1" somewhere in its text.
        screen.waitFor("sub-contracts") { screen.rowTexts(it, R.id.listSubContracts).any { text -> "77/2026-1" in text } }
        // a sub-contract opens its one service's details
        screen.tapRow(R.id.listSubContracts, null)
        screen.waitFor("the sub-contract's service") { screen.destination() == R.id.otherServicesInfoFragment && screen.text(R.id.textSubServiceName) == "Доставка продуктов" }
        // The sub-contract's tariff name and price are read as single texts.
        assertEquals(listOf("Доставка", "150 ₽"), listOf(R.id.textTariffName, R.id.textTariff).map(screen::text))
        // Back to the contract detail, where btnMoreInformation is, before tapping it.
        screen.scenario.onActivity { it.navController.popBackStack() }
        screen.tap(R.id.btnMoreInformation)
        screen.waitFor("services") { "Уборка помещения" in screen.rowTexts(it, R.id.listServiceInformation) }
        // the sub-service and its service, then the tariff and the limits beside their labels
        assertEquals(listOf("Уборка помещения", "Социально-бытовые", "Тариф", "0 ₽", "Бесплатно", "Всего", "12", "Выдано", "3", "Остаток", "9"),
            screen.read { screen.rowTexts(it, R.id.listServiceInformation) })
        // Back to the contract detail again, so that btnRepresentatives can be tapped.
        screen.scenario.onActivity { it.navController.popBackStack() }
        screen.tap(R.id.btnRepresentatives)
        screen.waitFor("representatives") { "Иванова Мария Петровна" in screen.texts(it.window.decorView) }
        assertTrue(screen.destination() == R.id.contractRepresentativesFragment)
    }

    /**
     * Contract 12/2025 has no representatives and no sub-contracts, so its representatives button
     * is hidden and its sub-contract list is empty.
     */
    @Test
    fun aContractWithoutRepresentativesOrSubContractsHidesThem() {
        openMyServices(R.id.btnContracts)
        screen.waitFor("contracts") { "Договор № 12/2025 от 01.01.2025" in screen.rowTexts(it, R.id.listContract) }
        screen.tapRow(R.id.listContract, "Договор № 12/2025 от 01.01.2025")
        // A shown btnMoreInformation marks the detail as loaded before the hidden parts are
        // checked.
        screen.waitFor("details") { screen.destination() == R.id.contractDetailFragment && it.findViewById<View>(R.id.btnMoreInformation).isShown }
        screen.read {
            assertFalse(it.findViewById<View>(R.id.btnRepresentatives).isShown)
            assertTrue(screen.rowTexts(it, R.id.listSubContracts).isEmpty())
        }
    }
}
