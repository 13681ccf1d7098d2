package ru.valvaro.android.feature_user_support

import android.content.Intent
import android.webkit.WebView
import android.widget.CheckBox
import app.drawer.DrawerItem
import auth.AppScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.valvaro.android.core_ui.AppTextField
import ru.valvaro.android.yanao.R

/**
 * Support from the drawer of MainActivity: the FAQ and the chat pages (links the info endpoint
 * gave) in their WebViews, the call to support (the dialer) and the feedback form a card holder
 * sends (POST mail/send).
 */
@RunWith(RobolectricTestRunner::class)
class SupportScreensTest {
    private val screens = AppScreen().start()

    @After
    fun stop() = screens.stop()

    private fun loaded(id: Int) = screens.read { shadowOf(it.findViewById<WebView>(id)).lastLoadedUrl }

    @Test
    fun faqAndChatOpenTheirPages() = with(screens) {
        waitForProjectInfo()
        drawer(DrawerItem.FaqItem)
        waitFor("the FAQ") { destination() == R.id.userSupportFaqFragment }
        assertEquals("https://help.example.org/faq", loaded(R.id.webView))
        scenario.onActivity { it.navController.popBackStack() }
        drawer(DrawerItem.ChatSupportItem)
        waitFor("the chat") { destination() == R.id.userSupportJivoFragment }
        assertEquals("https://chat.example.org/widget", loaded(R.id.wvMain))
        // the toolbar's delete item carries its word
        assertEquals(R.drawable.ic_close to app.getString(R.string.menu_delete), action(R.id.delete))
    }

    @Test
    fun callItemDialsTheSupportNumber() = with(screens) {
        waitForProjectInfo()
        drawer(DrawerItem.CallSupportItem)
        val intent = read { shadowOf(it).nextStartedActivity }
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // The number the info endpoint gave at the start (stubs/data/backend.json), not the built-in one
        assertEquals("tel:+78001234567", intent.dataString)
    }

    /** The drawer's feedback form, filled in; the name fields come from the session. */
    private fun fillFeedback() = with(screens) {
        drawer(DrawerItem.FeedbackItem)
        waitFor("the form") { destination() == R.id.userSupportFeedbackFragment }
        assertEquals("Иванов", read { it.findViewById<AppTextField>(R.id.etLastName).getText() })
        type(R.id.etSubject, "Карта")
        // an emoji typed after the text is dropped, the text stays as it was
        type(R.id.etMessage, "Не приходят уведомления\nни на телефон,\nни на почту\uD83D\uDE00")
        // the box grows to show every line
        waitFor("three lines") { linesShown(R.id.etMessage) == 3 }
        type(R.id.etEmail, "ivanov@example.ru")
        scenario.onActivity { it.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true }
    }

    @Test
    fun cardHolderSendsFeedbackPrefilledFromTheSession() = with(screens) {
        fillFeedback()
        tap(R.id.btnSendFeedback)
        waitFor("the form closed") { destination() != R.id.userSupportFeedbackFragment }
        assertEquals("\"Карта\"", backend.misc.feedback.single()["subject"].toString())
        assertEquals("\"Не приходят уведомления\\nни на телефон,\\nни на почту\"", backend.misc.feedback.single()["message"].toString())
    }

    @Test
    fun anExpiredSessionEndsSendingWithTheSignInMessageThenTheFormOpensSignedOut() = with(screens) {
        fillFeedback()
        backend.expireSessions()
        tap(R.id.btnSendFeedback)
        waitFor("the message") { app.getString(R.string.app_auth_expire) in dialogTexts() }
        assertEquals(0, backend.misc.feedback.size)
        answer(R.id.btnOk)
        waitFor("the main screen") { destination() == R.id.mainFragment }
        // signed out, the form opens with empty names and stays open, with no dialog
        drawer(DrawerItem.FeedbackItem)
        at(R.id.userSupportFeedbackFragment)
        repeat(10) { idle(); Thread.sleep(50) }
        assertEquals(R.id.userSupportFeedbackFragment, destination())
        assertEquals(null, dialog())
        assertEquals("", read { it.findViewById<AppTextField>(R.id.etLastName).getText() })
    }
}
