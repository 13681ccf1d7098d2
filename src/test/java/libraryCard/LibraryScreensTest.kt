package libraryCard

import android.view.View
import android.widget.CheckBox
import card.holder.HolderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import auth.AppScreen

/** The drawer's Library card and Longevity screens against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class LibraryScreensTest {
    @get:Rule
    val screen = AppScreen()

    private fun shown(id: Int) = screen.read { it.findViewById<View>(id)?.isShown == true }

    // The status dot's colour: the state's tint on its background (none without a background).
    private fun statusDot() = screen.read { it.findViewById<View>(R.id.statusIcon).let { dot -> dot.background?.let { dot.backgroundTintList?.defaultColor } } }

    // The card's numbers are set with the screen's listeners, when its state is rendered.
    private fun rendered(activity: MainActivity) =
        "БИБ-000123" in screen.texts(activity.findViewById(R.id.textCurrentLibraryCardNumber)).joinToString()

    @Test
    fun libraryCardBooksHistoryDisconnectAndConnectAgain() {
        screen.signIn()
        screen.navigate(R.id.action_main_to_library)
        screen.waitFor("card numbers") { "БИБ-000123" in screen.texts(it.findViewById(R.id.textCurrentLibraryCardNumber)).joinToString() }
        assertEquals(screen.app.getColor(R.color.green), statusDot())
        screen.tap(R.id.textLibraryList)
        screen.waitFor("books") { "Книга №2" in screen.rowTexts(it, R.id.listDebt).joinToString() }
        screen.scenario.onActivity { screen.rows(it, R.id.listDebt).first().performClick() }
        screen.waitFor("a book") { "Автор 1. Книга №1. — М., 2020" in screen.texts(it.findViewById(R.id.textShortDescription)) }
        screen.scenario.onActivity { it.navController.popBackStack(R.id.libraryCardMainFragment, false) }
        screen.waitFor("main again") { rendered(it) }
        screen.tap(R.id.textStatusHistory)
        screen.waitFor("status history") { "Подключено в библиотеке" in screen.rowTexts(it, R.id.listHistory) }
        screen.scenario.onActivity { it.navController.popBackStack() }
        screen.waitFor("main") { rendered(it) }
        screen.tap(R.id.btnConnect)
        screen.waitFor("the disconnect result") { shown(R.id.btnOk) }
        screen.tap(R.id.btnOk)
        screen.waitFor("the card scan") { screen.destination() == R.id.scanCardFragment }
        screen.scenario.onActivity { it.navController.popBackStack(R.id.libraryCardMainFragment, false) }
        screen.waitFor("disconnected") { "Не подключён" in screen.texts(it.findViewById(R.id.textConnectStatus)) }
        assertEquals(screen.app.getColor(R.color.red), statusDot())
        screen.tap(R.id.btnConnect)
        screen.waitFor("the terms") { shown(R.id.checkBoxDataProcessing) }
        screen.scenario.onActivity { it.findViewById<CheckBox>(R.id.checkBoxDataProcessing).isChecked = true }
        screen.tap(R.id.btnConnect)
        screen.waitFor("the connect result") { shown(R.id.btnOk) }
    }

    @Test
    fun longevityConnectHistoryAndDisconnectWithAReason() {
        screen.signIn()
        screen.navigate(R.id.action_main_to_longevity)
        screen.waitFor("status") { "Участвовать" in screen.texts(it.findViewById(R.id.btnConnect)) }
        screen.tap(R.id.textStatusHistory)
        screen.waitFor("history") { "Переезд" in screen.rowTexts(it, R.id.listHistory) }
        screen.scenario.onActivity { it.navController.popBackStack() }
        screen.waitFor("main") { shown(R.id.btnConnect) }
        screen.tap(R.id.btnConnect)
        screen.waitFor("connect") { screen.destination() == R.id.longevityConnectFragment }
        screen.tap(R.id.btnConnect)
        screen.waitFor("the result") { shown(R.id.btnOk) }
        screen.tap(R.id.btnOk)
        screen.waitFor("connected") { screen.destination() == R.id.longevityMainFragment && "Участвовать" !in screen.texts(it.findViewById(R.id.btnConnect)) }
        screen.tap(R.id.btnConnect)
        screen.waitFor("reasons") { "Нет времени" in screen.rowTexts(it, R.id.listReasons) }
        screen.tapRow(R.id.listReasons, "Нет времени", R.id.btnReason)
        screen.tap(R.id.btnDisconnect)
        screen.waitFor("the result") { shown(R.id.btnOk) }
        screen.tap(R.id.btnOk)
        // the reason chosen, by its id, is what the history shows
        screen.waitFor("disconnected") { "Участвовать" in screen.texts(it.findViewById(R.id.btnConnect)) }
        screen.tap(R.id.textStatusHistory)
        screen.waitFor("history") { "Нет времени" in screen.rowTexts(it, R.id.listHistory) }
    }

    @Test
    fun withoutConnectionTheCardScreenOffersARetry() {
        screen.signIn()
        screen.backend.stop()
        screen.navigate(R.id.action_main_to_library)
        screen.waitFor("the dialog") { screen.dialog() != null }
        assertTrue(screen.dialogTexts().containsAll(listOf(screen.app.getString(R.string.dialog_text_error_connection), screen.app.getString(R.string.dialog_text_retry))))
    }

    @Test
    fun anExpiredSessionSignsOutWithItsDialog() {
        screen.signIn()
        screen.backend.expireSessions()
        screen.navigate(R.id.action_main_to_library)
        screen.waitFor("the sign-out") { screen.app.secondComponent.dictionary.getState() == HolderType.UNDEFINED }
        assertTrue(ShadowDialog.getLatestDialog().isShowing && shown(R.id.layNoData))
    }
}
