/*
 * Drives the certificate, discount, QR code and social pass screens of the real MainActivity under
 * Robolectric through the AppScreen rule and its stub backend. Tests start either from a drawer
 * item or from a deep link, then follow lists to details by row text. Certificate filter state is
 * read from the CertificatesSharedViewModel scoped to the certificates navigation graph's back
 * stack entry, which the filter screens share. Pulls to refresh are made by reading
 * SwipeRefreshLayout's private listener by reflection and calling it. The trip-filter dates are
 * counted back from today, so those checks do not depend on the run date.
 */
package cards

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.certificates.FilterListAdapter
import app.drawer.DrawerItem
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import auth.AppScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import shared.CertificatesSharedViewModel
import ru.valvaro.android.feature_certificates.utils.TypeFilter
import app.fragmentutil.DateFormatter
import filter.FilterData2
import java.util.Calendar
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView
import ru.valvaro.android.yanao.R
import java.time.Duration

/**
 * Certificates, discounts, the QR code and the social pass as a signed-in card holder reaches
 * them from MainActivity, against the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class CertDiscScreensTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own rule, and with it its
     * own backend and scenario.
     */
    @get:Rule
    val screen = AppScreen()

    /** Signs [login] in as a card holder, starts the app and taps [item] in the drawer (none: stays on the main screen). */
    private fun open(item: DrawerItem?, login: String = "ivanov") = screen.signIn(login) { if (item != null) screen.drawer(it, item) }

    /**
     * Only a dialog that is still showing counts, so an older dismissed dialog cannot end the
     * wait.
     */
    private fun waitForAuthExpiredDialog() = screen.waitFor("the dialog") {
        it.getString(R.string.app_auth_expire) in screen.texts(ShadowDialog.getLatestDialog()?.takeIf { dialog -> dialog.isShowing }?.window?.decorView)
    }

    /**
     * Pops the navigation back stack directly, unlike screen.back, which the QR test uses.
     */
    private fun back() = screen.scenario.onActivity { it.navController.popBackStack() }

    /** Taps the screen's toolbar item [id]. */
    private fun menu(id: Int) = screen.scenario.onActivity { shadowOf(it).clickMenuItem(id) }

    /**
     * The !! throws if screen.edit returns no text field for the view.
     */
    private fun MainActivity.fieldText(id: Int) = screen.edit(findViewById(id))!!.text.toString()

    /** Follows the deep link [link] (a string resource) as the abilities screens do. */
    private fun deepLink(link: Int) = screen.scenario.onActivity { it.navController.navigate(android.net.Uri.parse(it.getString(link))) }

    /** The drawer's certificates (or the abilities' deep link), then the details of certificate [number]. */
    private fun openCertificate(number: String, viaDeepLink: Boolean = false) {
        // takeUnless yields null when the deep link is used, so open stays on the main screen and
        // the link then leads to the list.
        open(DrawerItem.CertificatesItem.takeUnless { viaDeepLink })
        if (viaDeepLink) deepLink(R.string.deeplink_certificates_main)
        // The list is awaited until a row holds [number] before the row is tapped.
        screen.waitFor("certificates") { number in screen.rowTexts(it, R.id.listCertificatesList) }
        screen.tapRow(R.id.listCertificatesList, number)
        screen.waitFor("details") { screen.destination() == R.id.certificateDetailFragment }
    }

    /**
     * Certificate С-01000 has goods and a status history; each history row gives the status, the
     * time of the change and its reason.
     */
    @Test
    fun certificatesListDetailsGoodsAndStatusHistory() {
        openCertificate("С-01000")
        screen.read {
            assertTrue("С-01000" in screen.texts(it.findViewById(R.id.textCertificateDetailCertNumber)))
            assertTrue(it.findViewById<View>(R.id.layCertificateStatuses).isShown)
        }
        screen.tap(R.id.layCertificateGoods)
        // The goods screen lists the certificate's items by name.
        screen.waitFor("goods") { "Абонемент на 4 занятий" in screen.rowTexts(it, R.id.listGoodsList) }
        // Returns to the details before the status history is opened.
        back()
        screen.tap(R.id.layCertificateStatuses)
        screen.waitFor("status history") { screen.rowTexts(it, R.id.listStatusesList).containsAll(listOf("Сформирован", "Активен")) }
        // each row: the status, when it changed, why
        assertEquals(listOf(listOf("Сформирован", "01.01.2026 10:00", "Выдача сертификата"), listOf("Активен", "02.01.2026 09:30", "Активация")),
            screen.read { screen.rows(it, R.id.listStatusesList).map(screen::texts) })
    }

    /**
     * Sessions expire after the list has loaded, so only the next request, made by the pull, meets
     * the expired session.
     */
    @Test
    fun pullingTheListAfterTheSessionExpiredSaysSo() {
        open(DrawerItem.CertificatesItem)
        screen.waitFor("certificates") { "С-01000" in screen.rowTexts(it, R.id.listCertificatesList) }
        screen.backend.expireSessions()
        screen.scenario.onActivity {
            // the swipe's end: the layout hands the pull to its refresh listener
            val pull = it.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refresherCertificatesList)
            (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(pull) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        // The app's auth-expired text must appear in a dialog that is still showing.
        waitForAuthExpiredDialog()
    }

    /**
     * Certificate С-01001 has no status history, so its statuses link is hidden while its goods
     * link is shown.
     */
    @Test
    fun aCertificateWithoutHistoryOrTransactionsHasNoLinksToThem() {
        openCertificate("С-01001", viaDeepLink = true)
        screen.read {
            assertFalse(it.findViewById<View>(R.id.layCertificateStatuses).isShown)
            assertTrue(it.findViewById<View>(R.id.layCertificateGoods).isShown)
        }
    }

    /**
     * A transaction's places list links each place's URL, and a pull to refresh replaces the list
     * with the server's new answer.
     */
    @Test
    fun aTransactionsPlacesAndItsLink() {
        openCertificate("С-01000")
        screen.tap(R.id.layCertificateTransactions)
        screen.waitFor("transactions") { screen.rows(it, R.id.listTransactionsList).isNotEmpty() }
        // The clock moves a second forward before the row click.
        screen.scenario.onActivity { ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); screen.rows(it, R.id.listTransactionsList).first().performClick() }
        screen.waitFor("transaction") { screen.destination() == R.id.transactionDetailFragment }
        screen.tap(R.id.layTransactionPlaces)
        // The stub's first answer names one place.
        screen.waitFor("places") { "https://sport.example.org" in screen.rowTexts(it, R.id.listTransactionCommonList) }
        screen.scenario.onActivity {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            // The click goes to the URL view inside the first row, not to the row itself.
            screen.rows(it, R.id.listTransactionCommonList).first().findViewById<View>(R.id.textTransactionsPlacesAdapterUrl).performClick()
            val opened = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to "https://sport.example.org", opened.action to opened.dataString)
        }
        // a pull to refresh asks the server again, and a place it now names shows up
        screen.backend.server.route("POST", "certificates/certificate/transactions/places") {
            // From here on the places request answers with one other place, so the old place can
            // only be replaced through a new request.
            screen.backend.ok(buildJsonObject { put("placesList", JsonArray(listOf(buildJsonObject { put("url", JsonPrimitive("https://pool.example.org")) }))) })
        }
        screen.scenario.onActivity {
            // The same private listener read as in the session-expired test.
            val refresher = it.findViewById<SwipeRefreshLayout>(R.id.refresherTransactionsCommonList)
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresher) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        // The new place shows once the refresh's request has been answered.
        screen.waitFor("the refreshed places") { "https://pool.example.org" in screen.rowTexts(it, R.id.listTransactionCommonList) }
    }

    /** Scrolls the status list to [status] and taps its checkbox. */
    private fun check(status: String) {
        // The position is the index of the first adapter item whose name matches; the list scrolls
        // to it so its holder is laid out.
        val position = screen.read {
            val list = it.findViewById<RecyclerView>(R.id.listFilter)
            (list.adapter as FilterListAdapter).items.indexOfFirst { item -> item.name == status }.also(list::scrollToPosition)
        }
        // Running the main looper for 100 ms lets the scroll lay out the row before its holder is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        screen.scenario.onActivity {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            // A name not in the list gives index -1, whose holder is null, so the !! fails the
            // test there.
            it.findViewById<RecyclerView>(R.id.listFilter).findViewHolderForAdapterPosition(position)!!
                .itemView.findViewById<View>(R.id.checkBoxFilterListAdapter).performClick()
        }
    }

    /** The drawer's certificates, then the filter screen from the list's toolbar. */
    private fun openFilter() {
        // Starts from the drawer's certificates and waits for the list to load.
        open(DrawerItem.CertificatesItem)
        screen.waitFor("certificates") { "С-01000" in screen.rowTexts(it, R.id.listCertificatesList) }
        // The toolbar item shows the plain filter icon while no filter is set.
        assertEquals(R.drawable.ic_filter to "Фильтр", screen.action(R.id.action_certificatesListFragment_to_certificatesFilterFragment))
        menu(R.id.action_certificatesListFragment_to_certificatesFilterFragment)
        screen.waitFor("filter") { screen.destination() == R.id.certificatesFilterFragment }
    }

    /**
     * Asking ViewModelProvider for the graph's back stack entry returns the same instance the
     * filter screens use; getBackStackEntry throws if the graph is not on the back stack.
     */
    private fun filter() = screen.read { ViewModelProvider(it.navController.getBackStackEntry(R.id.nav_graph_certificates_feature))[CertificatesSharedViewModel::class.java] }

    /** On the filter screen: picks [day].[month].2026 in the date [field], taps [statuses] in the status list and comes back. */
    private fun filterBy(field: Int, day: Int, month: Int, vararg statuses: String) {
        // Each filterBy call opens the list and the filter screen afresh.
        openFilter()
        // The year is always 2026, so day 30 and month 4 become "30.04.2026".
        screen.pickDate(field, day, month, 2026)
        screen.tap(R.id.layCertificatesFilterStatus)
        screen.waitFor("statuses") { "Закрыт" in screen.rowTexts(it, R.id.listFilter) }
        // Each status row's box is expected beside its name.
        assertTrue(screen.boxesBesideNames(R.id.listFilter, R.id.checkBoxFilterListAdapter, R.id.textFilterListAdapterName))
        // Statuses are ticked in the given order, so "Все статусы" first clears every status
        // before a single one is chosen.
        statuses.forEach(::check)
        // Returns from the status list to the filter screen.
        back()
        screen.waitFor("filter") { screen.destination() == R.id.certificatesFilterFragment }
    }

    /**
     * Ends on 30 April 2026 with only "Закрыт" left, which narrows the list to С-01003 and
     * С-01015.
     */
    @Test
    fun theFilterNarrowsTheListByEndDateAndStatus() {
        filterBy(R.id.etCertificatesFilterEndDate, 30, 4, "Все статусы", "Закрыт")
        // The filter screen's label names the single chosen status.
        screen.waitFor("the status label") { it.findViewById<TextView>(R.id.textCertificatesFilterStatuses)?.text.toString() == "Закрыт" }
        screen.read { assertEquals("30.04.2026", it.fieldText(R.id.etCertificatesFilterEndDate)) }
        back()
        // Only rows starting with "С-0" are compared, so other texts in the list do not matter.
        screen.waitFor("filtered certificates") { screen.rowTexts(it, R.id.listCertificatesList).filter { text -> text.startsWith("С-0") } == listOf("С-01003", "С-01015") }
        // the filter item marks that a filter is set
        assertEquals(R.drawable.ic_filter_active to "Фильтр", screen.action(R.id.action_certificatesListFragment_to_certificatesFilterFragment))
    }

    @Test
    fun theStatusChoiceWithItsAllItem() {
        openFilter()
        screen.tap(R.id.layCertificatesFilterStatus)
        screen.waitFor("statuses") { screen.rowTexts(it, R.id.listFilter).containsAll(listOf("Все статусы", "Закрыт")) }
        // At first all eight statuses, indices 0 to 7, are selected.
        assertEquals((0..7).toList(), filter().selectedTypes())
        // unchecking "all" unchecks every status, checking one chooses just it
        check("Все статусы")
        check("Закрыт")
        // Only index 3 is left after unticking "all" and ticking "Закрыт", and the label names it.
        assertEquals(listOf(3) to "Закрыт", filter().selectedTypes() to filter().statusLabel())
        // checking the last unchecked status checks "all" again
        listOf("Активен", "Заблокирован", "Сформирован", "Ожидает активации", "Ожидает блокировки", "Зарезервирован").forEach(::check)
        // Once every status is ticked, the selection has as many entries as the status filters.
        assertEquals(filter().getFilters(TypeFilter.STATUS).size, filter().selectedTypes().size)
        assertEquals("Все статусы", filter().statusLabel())
        // with every status unchecked the list says nothing was found, with none of its old rows
        check("Все статусы")
        back()
        // The first back leaves the status list, the second the filter screen.
        back()
        screen.at(R.id.certificatesListFragment)
        // Of the texts starting with "С-0" or "По ", only the empty-result message remains.
        assertEquals(listOf("По заданным фильтрам ничего не найдено"), screen.shown().filter { it.startsWith("С-0") || it.startsWith("По ") })
    }

    /**
     * Reset empties both dates and reduces the filters to the single checked "all" item.
     */
    @Test
    fun theFilterResetClearsDatesAndStatuses() {
        filterBy(R.id.etCertificatesFilterStartDate, 1, 2, "Закрыт")
        // Day 1 and month 2 give the start date text "01.02.2026".
        assertEquals("01.02.2026", filter().dateFromText.value)
        screen.tap(R.id.btnCertificatesFilterReset)
        screen.read {
            // Both the shown text and the stored date are cleared.
            assertEquals(null to null, filter().dateFromText.value to filter().dateFrom)
            // After the reset the filter list holds only the single checked "all" item.
            assertEquals(listOf(FilterData2(0, "Все статусы", true)), filter().filters)
            // The field's text is read through screen.edit.
            assertEquals("", it.fieldText(R.id.etCertificatesFilterStartDate))
            assertEquals("Все статусы", it.findViewById<TextView>(R.id.textCertificatesFilterStatuses).text.toString())
        }
    }

    /**
     * The first programme lists its partners; a partner's phone opens the dialer and its website
     * opens in a viewer.
     */
    @Test
    fun discountsProgrammePartnersAndAPartnersPhone() {
        open(DrawerItem.BonusesItem)
        screen.waitFor("programmes") { screen.destination() == R.id.partnersDiscountFragment }
        // each programme shows its icon
        assertTrue(screen.read { a -> listOf(R.id.itemPartnersEKZH, R.id.itemPartnersMIR).all { a.findViewById<AppMenuIconTextView>(it).drawable != null } })
        screen.tap(R.id.itemPartnersEKZH)
        screen.waitFor("partners") { "Аптека «Здоровье»" in screen.rowTexts(it, R.id.listDiscount) }
        screen.tapRow(R.id.listDiscount, "Аптека «Здоровье»")
        screen.waitFor("partner") { screen.destination() == R.id.discountPartnerDetailFragment }
        screen.scenario.onActivity {
            assertEquals("Аптека «Здоровье»", it.findViewById<TextView>(R.id.textNamePartner).text.toString())
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            // The clock moves a second forward before each click on the partner screen.
            it.findViewById<View>(R.id.textNumberPhone).performClick()
            val dial = shadowOf(it).nextStartedActivity
            // ACTION_DIAL only opens the dialer with the number; it does not place the call.
            assertEquals(Intent.ACTION_DIAL, dial.action)
            // The data is a tel: URI.
            assertTrue(dial.dataString!!.startsWith("tel:"))
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            it.findViewById<View>(R.id.textWebsite).performClick()
            // The website click starts the next activity recorded after the dialer.
            assertEquals("https://partner01.example.org", shadowOf(it).nextStartedActivity.dataString)
        }
        // The logo arrives after the texts, so it is awaited separately.
        screen.waitFor("the logo") { it.findViewById<ImageView>(R.id.imagePartner).drawable != null }
    }

    /**
     * The second programme, reached by deep link, lists partners of its own and not those of the
     * first.
     */
    @Test
    fun theMirProgrammeHasItsOwnPartners() {
        open(null)
        deepLink(R.string.deeplink_discounts_main)
        screen.waitFor("programmes") { screen.destination() == R.id.partnersDiscountFragment }
        screen.tap(R.id.itemPartnersMIR)
        screen.waitFor("partners") { screen.rowTexts(it, R.id.listDiscount).isNotEmpty() }
        screen.read {
            // Its list has the card's own entry and not the first programme's pharmacy.
            assertTrue(screen.rowTexts(it, R.id.listDiscount).contains("Карта \"Мир\""))
            assertFalse("Аптека «Здоровье»" in screen.rowTexts(it, R.id.listDiscount))
        }
    }

    /**
     * While the QR code is shown the window brightness is forced to 1.0, and leaving the screen
     * restores BRIGHTNESS_OVERRIDE_NONE.
     */
    @Test
    fun theQrCodeIsDrawnAtFullBrightnessUntilTheScreenIsLeft() {
        open(DrawerItem.QrCodeItem)
        // The code counts as drawn once the image holds a BitmapDrawable.
        screen.waitFor("QR image") { it.findViewById<ImageView>(R.id.qrImage)?.drawable is BitmapDrawable }
        screen.read { assertEquals(1.0f, it.window.attributes.screenBrightness) }
        screen.back()
        screen.waitFor("main screen") { it.navController.currentDestination?.id == R.id.mainFragment }
        // BRIGHTNESS_OVERRIDE_NONE hands the brightness back to the system setting.
        screen.read { assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, it.window.attributes.screenBrightness) }
    }

    @Test
    fun aUserWithoutQrDataSeesTheNoDataView() {
        // from the main screen's toolbar item
        open(null, login = "petrova")
        // The main toolbar item has the drawer's QR icon and title.
        assertEquals(R.drawable.ic_drawer_qr_code to "Мой QR-код", screen.action(R.id.action_my_qr_code))
        menu(R.id.action_my_qr_code)
        // Without QR data the empty view shows and the content stays hidden.
        screen.waitFor("no data") { it.findViewById<View>(R.id.emptyView).isShown }
        screen.read { assertFalse(it.findViewById<View>(R.id.content).isShown) }
    }

    /** The pass from the drawer (or the abilities' deep link), then its trip history. */
    private fun openTrips(viaDeepLink: Boolean = false) {
        // takeUnless yields null for the deep link, so open stays on the main screen until the
        // link is followed.
        open(DrawerItem.ElneRenItem.takeUnless { viaDeepLink })
        if (viaDeepLink) deepLink(R.string.deeplink_social_pass_main)
        // The subtitle stays empty until the pass status has loaded.
        screen.waitFor("pass status") { it.findViewById<TextView>(R.id.subtitle).text.isNotEmpty() }
        // The subtitle is the string resource formatted with the card number.
        screen.read { assertEquals(it.getString(R.string.social_pass_current_ekzh_card_number, "2200000000001234"), it.findViewById<TextView>(R.id.subtitle).text.toString()) }
        assertEquals("Оплачивайте проезд этой картой: льгота учитывается автоматически.", screen.shownText(R.id.textBenefitAvailable))
        assertEquals("История поездок", screen.shownText(R.id.textStatusHistory))
        screen.tap(R.id.textStatusHistory)
        // The history is awaited until the trip of 01.11.2026 07:00 is listed.
        screen.waitFor("trips") { "01.11.2026 07:00" in screen.rowTexts(it, R.id.listHistory) }
    }

    /** The days (dd.MM) of the trips shown. */
    private fun tripDays() = screen.read { screen.rowTexts(it, R.id.listHistory).filter { text -> text.matches(Regex("""\d\d\.\d\d\.2026 .*""")) }.map { text -> text.take(5) } }

    @Test
    fun theSocialPassAndItsTripHistory() = openTrips()

    @Test
    fun aUserThePassServiceDoesntKnowSeesItsReasonWithoutCardOrHistory() {
        // For the second login the pass service answers with a reason and no card.
        open(DrawerItem.ElneRenItem, login = "petrova")
        screen.waitFor("the reason") { "Пользователь не найден в реестре льготников" in screen.dialogTexts() }
        // None of the card, benefit or history views is shown.
        screen.read { assertFalse(listOf(R.id.textStatusHistory, R.id.subtitle, R.id.textUsingCardEKZH, R.id.textBenefitAvailable).any { id -> it.findViewById<View>(id).isShown }) }
    }

    @Test
    fun theTripFilterFindsTheTripsOfTheChosenDaysAndResets() {
        openTrips()
        menu(R.id.action_socialTPassHistoryFragment_to_tripHistoryFilterFragment)
        screen.waitFor("filter") { screen.destination() == R.id.tripHistoryFilterFragment }
        // The range runs from 20 to 22 November 2026, both days included.
        screen.pickDate(R.id.etStartDate, 20, 11, 2026)
        screen.pickDate(R.id.etEndDate, 22, 11, 2026)
        screen.tap(R.id.btnFindTrips)
        // tripDays keeps the dd.MM of each 2026 trip row, so three days give three entries.
        screen.waitFor("trips of the days") { tripDays() == listOf("20.11", "21.11", "22.11") }
        assertEquals(R.drawable.ic_filter_active to "Фильтр", screen.action(R.id.action_socialTPassHistoryFragment_to_tripHistoryFilterFragment))
        menu(R.id.action_socialTPassHistoryFragment_to_tripHistoryFilterFragment)
        screen.waitFor("filter") { screen.destination() == R.id.tripHistoryFilterFragment }
        screen.tap(R.id.btnResetDate)
        // After the reset the history again starts with the trip of 01.11.
        screen.waitFor("all trips") { tripDays().firstOrNull() == "01.11" }
        // The toolbar item switches back to the plain filter icon.
        assertEquals(R.drawable.ic_filter to "Фильтр", screen.action(R.id.action_socialTPassHistoryFragment_to_tripHistoryFilterFragment))
    }

    @Test
    fun anExpiredSessionOnTheTripsSaysSo() {
        openTrips()
        // Sessions expire after the history has loaded, so only the reset's request meets the
        // expired session.
        screen.backend.expireSessions()
        menu(R.id.action_socialTPassHistoryFragment_to_tripHistoryFilterFragment)
        screen.waitFor("filter") { screen.destination() == R.id.tripHistoryFilterFragment }
        screen.tap(R.id.btnResetDate)
        // The request that reset makes ends in the auth-expired dialog.
        waitForAuthExpiredDialog()
    }

    /**
     * Calendar.add with a negative day count moves back across month and year boundaries.
     */
    private fun daysAgo(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }

    /** Picks the day [days] ago in the date field [id]. */
    private fun pickDaysAgo(id: Int, days: Int) = daysAgo(days).let { screen.pickDate(id, it[Calendar.DAY_OF_MONTH], it[Calendar.MONTH] + 1, it[Calendar.YEAR]) }

    @Test
    fun theTripFilterKeepsItsDatesInOrderAndWithin31Days() {
        // Opened by deep link so this path is covered as well.
        openTrips(viaDeepLink = true)
        menu(R.id.action_socialTPassHistoryFragment_to_tripHistoryFilterFragment)
        screen.waitFor("filter") { screen.destination() == R.id.tripHistoryFilterFragment }
        val findEnabled = { screen.read { it.findViewById<View>(R.id.btnFindTrips).isEnabled } }
        // Find stays disabled until both dates are picked.
        assertFalse(findEnabled())
        // Start 15 days ago, end 10 days ago.
        pickDaysAgo(R.id.etStartDate, 15)
        pickDaysAgo(R.id.etEndDate, 10)
        // the end's picker reaches today, so the end can move later again
        screen.touch(R.id.etEndDate)
        // Opening the end's picker exposes its maxDate; the dialog is dismissed at once so no date
        // is picked.
        val latestEnd = screen.read { (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { dismiss() }.datePicker.maxDate }
        // The two are compared as formatted dates, so the time of day in maxDate does not matter.
        assertEquals(DateFormatter.format(daysAgo(0)), DateFormatter.format(Calendar.getInstance().apply { timeInMillis = latestEnd }))
        assertTrue(findEnabled())
        // a start picked after the end moves the end to it
        pickDaysAgo(R.id.etStartDate, 5)
        // A start 5 days ago falls after the end 10 days ago, so the end becomes 5 days ago as
        // well.
        assertEquals(DateFormatter.format(daysAgo(5)), screen.read { it.fieldText(R.id.etEndDate) })
        // a range over 31 days ends 31 days after the start
        pickDaysAgo(R.id.etStartDate, 40)
        // With the end at 5 days ago, a start 40 days ago spans 35 days, so the end moves to 40 −
        // 31 = 9 days ago.
        assertEquals(DateFormatter.format(daysAgo(9)), screen.read { it.fieldText(R.id.etEndDate) })
    }
}
