/*
 * Drives the app's library-card and longevity screens in Robolectric through the AppScreen rule
 * against the stub backend, reading views and navigating as a user would. Each test signs in,
 * navigates from the main screen and waits on polled conditions, because responses arrive
 * asynchronously. Some tests change the backend first: they edit a stored card, stop the server or
 * expire sessions, then check what the screen shows. The private helpers read view state through
 * the rule, so the assertions run against the activity the rule owns.
 */
package libraryCard

import android.view.View
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.widget.TextView
import card.holder.HolderType
import kotlinx.serialization.json.JsonPrimitive
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import auth.AppScreen
import stub.client.SignedInBackend.Companion.awaitMain

/** The drawer's Library card and Longevity screens against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class LibraryScreensTest {
    @get:Rule
    val screen = AppScreen()

    /**
     * A view counts as shown only if it exists and isShown, so a missing id reads as false instead
     * of throwing.
     */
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
        // Waits on the card number, because the state is rendered only after the status response
        // arrives.
        screen.waitFor("card numbers") { "БИБ-000123" in screen.texts(it.findViewById(R.id.textCurrentLibraryCardNumber)).joinToString() }
        assertEquals("Читательский билет подключается к вашей карте ЕКЖ: с ней можно брать книги в библиотеках, а здесь видеть книги на руках.", screen.shownText(R.id.textDesc))
        // A connected card paints the status dot green; after the disconnect further down it turns
        // red.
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
        // The disconnect result screen appears once its OK button is shown, which happens only
        // after the request has been answered.
        screen.waitFor("the disconnect result") { shown(R.id.btnOk) }
        screen.tap(R.id.btnOk)
        screen.waitFor("the card scan") { screen.destination() == R.id.scanCardFragment }
        // Back from the scan shows the result again and sends no second disconnect (the server
        // would refuse it, and the screen would say so)
        screen.back()
        screen.waitFor("the result again") { shown(R.id.btnOk) }
        // Idles the main thread for at least one second: awaitMain polls until the lambda is
        // non-null, and takeIf gives null until a second has passed, so any repeated disconnect
        // has time to come back before the message is checked.
        System.currentTimeMillis().let { start -> awaitMain { (System.currentTimeMillis() > start + 1000).takeIf { it } } }
        assertEquals("Запрос на отключение отправлен", screen.shownText(R.id.message))
        screen.scenario.onActivity { it.navController.popBackStack(R.id.libraryCardMainFragment, false) }
        // Popping back to the card screen reloads the status, which now reports the card as not
        // connected.
        screen.waitFor("disconnected") { "Не подключён" in screen.texts(it.findViewById(R.id.textConnectStatus)) }
        assertEquals(screen.app.getColor(R.color.red), statusDot())
        screen.tap(R.id.btnConnect)
        screen.waitFor("the terms") { shown(R.id.checkBoxDataProcessing) }
        // the whole agreement, its end a link to the agreement's page
        screen.scenario.onActivity {
            val terms = it.findViewById<TextView>(R.id.textDataProcessing).text as Spanned
            val link = terms.getSpans(0, terms.length, ClickableSpan::class.java).single()
            assertEquals("Я даю согласие на обработку персональных данных", terms.toString())
            assertEquals("обработку персональных данных", terms.substring(terms.getSpanStart(link), terms.getSpanEnd(link)))
            link.onClick(it.findViewById(R.id.textDataProcessing))
            // Clicking the span starts an activity, and Robolectric's shadow records that intent,
            // so its data URI can be read without leaving the test.
            assertEquals("https://docs.example.org/agreement.pdf", shadowOf(it).nextStartedActivity.dataString)
        }
        assertEquals("Читательский билет будет подключён к вашей карте ЕКЖ. Для этого нужно ваше согласие на обработку персональных данных.", screen.shownText(R.id.textSendDesc))
        assertTrue(screen.read { it.findViewById<ImageView>(R.id.imageInfo).drawable != null })
        // The checkbox is ticked directly rather than tapped; the second tap on btnConnect is what
        // sends the connect request.
        screen.scenario.onActivity { it.findViewById<CheckBox>(R.id.checkBoxDataProcessing).isChecked = true }
        screen.tap(R.id.btnConnect)
        screen.waitFor("the connect result") { shown(R.id.btnOk) }
    }

    @Test
    fun eachCardStateTheServerReportsShowsWhatItMeans() {
        // The stub backend keeps ivanov's card as a mutable JSON map, so each change below alters
        // what the next status read returns.
        val card = screen.backend.library.cards.getValue("ivanov")
        val connected = screen.app.getString(R.string.library_card_connected)
        val notConnected = screen.app.getString(R.string.library_card_not_connected)
        val connectSent = screen.app.getString(R.string.library_card_connect_sent)
        // status, claim, the code the status read answers instead: the status, its note and the button the user reads
        listOf(
            Triple("ACTIVE_HOLDER", true, null) to listOf(connected, screen.app.getString(R.string.library_card_disconnect_sent), "Отключить"),
            Triple("EXPIRED_HOLDER", false, null) to listOf(connected, "Отключить"),
            Triple("POSSIBLE_HOLDER", true, null) to listOf(notConnected, connectSent, "Подключить"),
            Triple("POSSIBLE_HOLDER", false, 410) to listOf(notConnected, screen.app.getString(R.string.library_card_not_connect_desc), "Подключить"),
            Triple("POSSIBLE_HOLDER", false, 411) to listOf(notConnected, connectSent, "Подключить"),
        ).also { screen.signIn() }.forEach { (data, expected) ->
            card["status"] = JsonPrimitive(data.first)
            card["claim"] = JsonPrimitive(data.second)
            // Removing "code" lets the status read answer normally; setting it makes the stub
            // answer with that code instead.
            if (data.third == null) card.remove("code") else card["code"] = JsonPrimitive(data.third)
            screen.navigate(R.id.action_main_to_library)
            val read = { a: MainActivity -> listOf(R.id.textConnectStatus, R.id.textConnectStatusDesc, R.id.btnConnect).flatMap { id -> screen.texts(a.findViewById(id)) } }
            // Waits until the status text, its note and the button text together match the
            // expected list, for example EXPIRED_HOLDER gives only the connected status and
            // "Отключить", with no note.
            screen.waitFor("$data") { read(it) == expected }
            // a request sent or the 411 code: nothing to press until it is done (no card: the test below)
            assertEquals(data.second || data.third == 411, !screen.read { it.findViewById<View>(R.id.btnConnect).isEnabled })
            assertFalse(shown(R.id.textNoEKZHCard))
            // Returning to the main fragment makes the next navigate open the card screen fresh,
            // so it reads the changed card again.
            screen.scenario.onActivity { it.navController.popBackStack(R.id.mainFragment, false) }
        }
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
        // Waits both for the return to the longevity main screen and for the button to change its
        // text, which shows the status was reloaded after the connect.
        screen.waitFor("connected") { screen.destination() == R.id.longevityMainFragment && "Участвовать" !in screen.texts(it.findViewById(R.id.btnConnect)) }
        screen.tap(R.id.btnConnect)
        screen.waitFor("reasons") { "Нет времени" in screen.rowTexts(it, R.id.listReasons) }
        // Taps the reason button inside the row whose text is "Нет времени", which selects that
        // reason before the disconnect is sent.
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
        // petrova has no card: the no-card text is shown, and the connect button only offers OK.
        screen.waitFor("the no-card state") { shown(R.id.textNoEKZHCard) && screen.texts(it.findViewById(R.id.btnConnect)) == listOf(screen.app.getString(R.string.library_card_ok)) }
        assertEquals("Для читательского билета нужна карта ЕКЖ. Подключите карту в разделе «Мои карты».", screen.shownText(R.id.textNoEKZHCard))
        // With no card, OK leads back to the main fragment instead of starting a connect.
        screen.tap(R.id.btnConnect)
        screen.waitFor("the main screen") { screen.destination() == R.id.mainFragment }
    }

    @Test
    fun withoutConnectionTheCardScreenOffersARetry() {
        screen.signIn()
        // Stopping the server before navigating makes the first status read fail to connect, which
        // the screen answers with the retry dialog.
        screen.backend.stop()
        screen.navigate(R.id.action_main_to_library)
        screen.waitFor("the dialog") { screen.dialog() != null }
        assertTrue(screen.dialogTexts().containsAll(listOf(screen.app.getString(R.string.dialog_text_error_connection), screen.app.getString(R.string.dialog_text_retry))))
    }

    @Test
    fun anExpiredSessionSignsOutWithItsDialog() {
        screen.signIn()
        // Expiring sessions on the server makes the next authorised call fail as an expired
        // session.
        screen.backend.expireSessions()
        screen.navigate(R.id.action_main_to_library)
        // The sign-out is detected through the holder state, which falls back to UNDEFINED.
        screen.waitFor("the sign-out") { screen.app.secondComponent.dictionary.getState() == HolderType.UNDEFINED }
        // The expired-session dialog is showing and the card screen falls back to its no-data
        // layout.
        assertTrue(ShadowDialog.getLatestDialog().isShowing && shown(R.id.layNoData))
    }
}
