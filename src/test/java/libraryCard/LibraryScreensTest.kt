package libraryCard

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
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

    // The card's numbers are set with the screen's listeners, when its state is rendered.
    private fun rendered(activity: MainActivity) =
        "БИБ-000123" in screen.texts(activity.findViewById(R.id.textCurrentLibraryCardNumber)).joinToString()

    @Test
    fun libraryCardBooksHistoryDisconnectAndConnectAgain() {
        screen.signIn()
        screen.navigate(R.id.action_main_to_library)
        screen.waitFor("card numbers") { "БИБ-000123" in screen.texts(it.findViewById(R.id.textCurrentLibraryCardNumber)).joinToString() }
        assertEquals("Читательский билет подключается к вашей карте ЕКЖ: с ней можно брать книги в библиотеках, а здесь видеть книги на руках.", screen.shownText(R.id.textDesc))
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
        screen.tap(R.id.btnConnect)
        screen.waitFor("the terms") { shown(R.id.checkBoxDataProcessing) }
        assertEquals("Читательский билет будет подключён к вашей карте ЕКЖ. Для этого нужно ваше согласие на обработку персональных данных.", screen.shownText(R.id.textSendDesc))
        assertTrue(screen.read { it.findViewById<ImageView>(R.id.imageInfo).drawable != null })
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
        assertEquals("Подать заявку на участие в программе «Активное долголетие»? Статус заявки будет виден на экране программы.", screen.shownText(R.id.textDesc))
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
        assertEquals("Вы можете снова подать заявку на участие в программе.", screen.shownText(R.id.textFooterDesc))
        assertTrue(screen.read { it.findViewById<View>(R.id.imageIcon).background != null })
        screen.tap(R.id.textStatusHistory)
        screen.waitFor("history") { "Нет времени" in screen.rowTexts(it, R.id.listHistory) }
    }

    @Test
    fun aUserWithoutTheCardIsToldToConnectOneAndOkGoesBack() {
        screen.signIn("petrova")
        screen.navigate(R.id.action_main_to_library)
        screen.waitFor("the no-card state") { shown(R.id.textNoEKZHCard) }
        assertEquals("Для читательского билета нужна карта ЕКЖ. Подключите карту в разделе «Мои карты».", screen.shownText(R.id.textNoEKZHCard))
        assertEquals(listOf(screen.app.getString(R.string.library_card_ok)), screen.read { screen.texts(it.findViewById(R.id.btnConnect)) })
        screen.tap(R.id.btnConnect)
        screen.waitFor("the main screen") { screen.destination() == R.id.mainFragment }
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
