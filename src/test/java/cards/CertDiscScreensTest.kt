package cards

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.certificates.FilterListAdapter
import app.settings.ContourHolder
import app.settings.ContourType
import app.userdata.UserData
import app.userdata.UserMainData
import card.holder.HolderType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import shared.CertificatesSharedViewModel
import ru.valvaro.android.feature_certificates.utils.TypeFilter
import ru.valvaro.android.yanao.App
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import stub.backend.StubBackend
import stub.host.StubHost
import java.time.Duration

/**
 * Certificates, discounts, the QR code and the social pass as a signed-in card holder reaches
 * them from MainActivity, against the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class CertDiscScreensTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private lateinit var backend: StubBackend
    private lateinit var screen: ActivityScenario<MainActivity>

    @Before
    fun pointAtStub() {
        backend = StubHost.startBackend(app)
        ContourHolder.instance.contour = ContourType.TEST
    }

    @After
    fun stopStub() = StubHost.stopBackend(backend)

    /** Signs [login] in as a card holder, starts the app and takes the main screen's [action]. */
    private fun open(action: Int, login: String = "ivanov") {
        val tokens = backend.issueTokens(login)
        screen = ActivityScenario.launch(MainActivity::class.java)
        screen.onActivity {
            app.secondComponent.dictionary.setAuthData(
                UserData(mainData = UserMainData(null, null, "Петрович", "Иванов", null, "Иван", null, null),
                    roleCode = 0, roleEnum = HolderType.CARD_HOLDER)
            )
            app.secondComponent.dictionary.saveTokens(tokens.short, tokens.long)
            it.onRefresh()
            it.navController.navigate(action)
        }
    }

    private fun <T> read(block: (MainActivity) -> T): T {
        var value: T? = null
        screen.onActivity { value = block(it) }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    private fun waitFor(what: String, condition: (MainActivity) -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (read { runCatching { condition(it) }.getOrDefault(false) }) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what: " + read { texts(it.window.decorView) + lists(it.window.decorView) })
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun lists(view: View?): List<String> = when (view) {
        is RecyclerView -> listOf("${view.adapter?.itemCount} items, ${view.childCount} rows, ${view.width}x${view.height}")
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun MainActivity.rows(id: Int): List<View> = findViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map(list::getChildAt) }

    private fun MainActivity.rowTexts(id: Int) = rows(id).flatMap(::texts)

    /** Taps [id] once the tap throttles (500 ms) have passed. */
    private fun tap(id: Int) = screen.onActivity {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        it.findViewById<View>(id).performClick()
    }

    private fun tapRow(list: Int, text: String) = screen.onActivity {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        it.rows(list).first { row -> text in texts(row) }.performClick()
    }

    private fun back() = screen.onActivity { it.navController.popBackStack() }

    private fun destination() = read { it.navController.currentDestination?.id }

    /** The drawer's certificates, then the details of certificate [number]. */
    private fun openCertificate(number: String) {
        open(R.id.action_main_to_certificates_feature)
        waitFor("certificates") { number in it.rowTexts(R.id.listCertificatesList) }
        tapRow(R.id.listCertificatesList, number)
        waitFor("details") { destination() == R.id.certificateDetailFragment }
    }

    @Test
    fun certificatesListDetailsGoodsAndStatusHistory() {
        openCertificate("С-01000")
        read {
            assertTrue("С-01000" in texts(it.findViewById(R.id.textCertificateDetailCertNumber)))
            assertTrue(it.findViewById<View>(R.id.layCertificateStatuses).isShown)
        }
        tap(R.id.layCertificateGoods)
        waitFor("goods") { "Абонемент на 4 занятий" in it.rowTexts(R.id.listGoodsList) }
        back()
        tap(R.id.layCertificateStatuses)
        waitFor("status history") { it.rowTexts(R.id.listStatusesList).containsAll(listOf("Сформирован", "Активен")) }
    }

    @Test
    fun aCertificateWithoutHistoryOrTransactionsHasNoLinksToThem() {
        openCertificate("С-01001")
        read {
            assertFalse(it.findViewById<View>(R.id.layCertificateStatuses).isShown)
            assertTrue(it.findViewById<View>(R.id.layCertificateGoods).isShown)
        }
    }

    @Test
    fun aTransactionsPlacesAndItsLink() {
        openCertificate("С-01000")
        tap(R.id.layCertificateTransactions)
        waitFor("transactions") { it.rows(R.id.listTransactionsList).isNotEmpty() }
        screen.onActivity { ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); it.rows(R.id.listTransactionsList).first().performClick() }
        waitFor("transaction") { destination() == R.id.transactionDetailFragment }
        tap(R.id.layTransactionPlaces)
        waitFor("places") { "https://sport.example.org" in it.rowTexts(R.id.listTransactionCommonList) }
        screen.onActivity {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            it.rows(R.id.listTransactionCommonList).first().findViewById<View>(R.id.textTransactionsPlacesAdapterUrl).performClick()
            val opened = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to "https://sport.example.org", opened.action to opened.dataString)
        }
    }

    /** Scrolls the status list to [status] and taps its checkbox. */
    private fun check(status: String) {
        val position = read {
            val list = it.findViewById<RecyclerView>(R.id.listFilter)
            (list.adapter as FilterListAdapter).items.indexOfFirst { item -> item.name == status }.also(list::scrollToPosition)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        screen.onActivity {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            it.findViewById<RecyclerView>(R.id.listFilter).findViewHolderForAdapterPosition(position)!!
                .itemView.findViewById<View>(R.id.checkBoxFilterListAdapter).performClick()
        }
    }

    @Test
    fun theStatusChoiceWithItsAllItem() {
        open(R.id.action_main_to_certificates_feature)
        waitFor("certificates") { "С-01000" in it.rowTexts(R.id.listCertificatesList) }
        screen.onActivity { it.navController.navigate(R.id.certificatesFilterListFragment, bundleOf("label" to "Статус", "typeFilter" to TypeFilter.STATUS)) }
        waitFor("statuses") { it.rowTexts(R.id.listFilter).containsAll(listOf("Все статусы", "Закрыт")) }
        val filter = { read { ViewModelProvider(it.navController.getBackStackEntry(R.id.nav_graph_certificates_feature))[CertificatesSharedViewModel::class.java] } }
        assertEquals((0..7).toList(), filter().selectedTypes())
        // unchecking "all" unchecks every status, checking one chooses just it
        check("Все статусы")
        check("Закрыт")
        assertEquals(listOf(3) to "Закрыт", filter().selectedTypes() to filter().statusLabel())
        // checking the last unchecked status checks "all" again
        listOf("Активен", "Заблокирован", "Сформирован", "Ожидает активации", "Ожидает блокировки", "Зарезервирован").forEach(::check)
        assertEquals(filter().getFilters(TypeFilter.STATUS).size, filter().selectedTypes().size)
        assertEquals("Все статусы", filter().statusLabel())
    }

    @Test
    fun discountsProgrammePartnersAndAPartnersPhone() {
        open(R.id.action_main_to_discount)
        waitFor("programmes") { destination() == R.id.partnersDiscountFragment }
        tap(R.id.itemPartnersEKZH)
        waitFor("partners") { "Аптека «Здоровье»" in it.rowTexts(R.id.listDiscount) }
        tapRow(R.id.listDiscount, "Аптека «Здоровье»")
        waitFor("partner") { destination() == R.id.discountPartnerDetailFragment }
        screen.onActivity {
            assertEquals("Аптека «Здоровье»", it.findViewById<TextView>(R.id.textNamePartner).text.toString())
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            it.findViewById<View>(R.id.textNumberPhone).performClick()
            val dial = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertTrue(dial.dataString!!.startsWith("tel:"))
        }
    }

    @Test
    fun theMirProgrammeHasItsOwnPartners() {
        open(R.id.action_main_to_discount)
        waitFor("programmes") { destination() == R.id.partnersDiscountFragment }
        tap(R.id.itemPartnersMIR)
        waitFor("partners") { it.rowTexts(R.id.listDiscount).isNotEmpty() }
        read { assertTrue(it.rowTexts(R.id.listDiscount).contains("Карта \"Мир\"")) }
    }

    @Test
    fun theQrCodeIsDrawnAtFullBrightness() {
        open(R.id.action_main_to_qrcode)
        waitFor("QR image") { it.findViewById<ImageView>(R.id.qrImage)?.drawable is BitmapDrawable }
        read { assertEquals(1.0f, it.window.attributes.screenBrightness) }
    }

    @Test
    fun aUserWithoutQrDataSeesTheNoDataView() {
        open(R.id.action_main_to_qrcode, login = "petrova")
        waitFor("no data") { it.findViewById<View>(R.id.emptyView).isShown }
        read { assertFalse(it.findViewById<View>(R.id.content).isShown) }
    }

    @Test
    fun theSocialPassAndItsTripHistory() {
        open(R.id.action_main_to_social_tpass)
        waitFor("pass status") { it.findViewById<TextView>(R.id.subtitle).text.isNotEmpty() }
        read { assertEquals(it.getString(R.string.social_pass_current_ekzh_card_number, "2200000000001234"), it.findViewById<TextView>(R.id.subtitle).text.toString()) }
        tap(R.id.textStatusHistory)
        waitFor("trips") { "Маршрут № 1" in it.rowTexts(R.id.listHistory) }
    }
}
