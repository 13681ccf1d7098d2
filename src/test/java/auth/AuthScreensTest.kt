/*
 * Drives MainActivity through an AppScreen helper under Robolectric, with the biometric manager
 * and prompt replaced by shadows, to check password, PIN, fingerprint and ESIA sign-in and the
 * sign-out screens. Each test starts from the drawer and moves between fragments by tapping views,
 * typing into fields and answering dialogs. It then asserts the navigation destination, the
 * session's HolderType and the values kept in PrefsStorage. Private helpers hold the shared steps:
 * PIN pad digits, password sign-in, PIN creation with one refused confirmation, a stored PIN and
 * token, and following the ESIA page's link. The stub backend issues tokens per login, and tests
 * stop it or expire its sessions to reach the error paths.
 */
package auth

import android.net.Uri
import android.text.InputType
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import app.drawer.DrawerItem
import app.settings.PrefsStorage
import card.holder.HolderType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valvaro.android.core.CipherUtils
import ru.valvaro.android.yanao.R
import stub.host.ShadowBiometricManager
import androidx.biometric.BiometricManager
import stub.host.ShadowBiometricPrompt
import java.net.URL

/** Sign-in and sign-out from MainActivity's drawer against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBiometricPrompt::class, ShadowBiometricManager::class])
class AuthScreensTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own AppScreen and
     * its own backend behind it.
     */
    private val screen = AppScreen()

    @After
    fun stop() {
        // The status lives on the shadow class, not on this instance, so a value set by one test
        // would still be there in the next; it is put back to success before the screen stops.
        ShadowBiometricManager.status = BiometricManager.BIOMETRIC_SUCCESS
        screen.stop()
    }

    /**
     * The digit keys have ids named textNum followed by the digit, so each id is looked up by name
     * at run time; "123456" clicks textNum1 through textNum6 in that order.
     */
    private fun pin(digits: String) = digits.forEach { digit ->
        screen.scenario.onActivity { it.findViewById<View>(it.resources.getIdentifier("textNum$digit", "id", it.packageName)).performClick() }
    }

    /** The drawer's sign-in item opens the host with its two tabs; the login tab signs [login] in. */
    private fun signInWithPassword(login: String = "ivanov", password: String = "parol123") {
        screen.drawer(DrawerItem.LoginItem)
        screen.at(R.id.authMainFragment)
        // The login form sits in a ViewPager2 page that may not be shown as soon as the host
        // fragment is reached, so typing waits until etLogin is visible.
        screen.waitFor("the login tab") { it.findViewById<View>(R.id.etLogin)?.isShown == true }
        screen.type(R.id.etLogin, login)
        screen.type(R.id.etPass, password)
        screen.tap(R.id.btnEnter)
    }

    /** The new PIN, its confirmation step, a differing confirmation refused, then the PIN twice. */
    private fun createPin() {
        pin("123456")
        // Six digits do not save the PIN; they only move the pad to its confirmation step.
        assertEquals(screen.app.getString(R.string.auth_pin_code_confirm), screen.text(R.id.textHeader))
        pin("654321")
        assertEquals(screen.app.getString(R.string.auth_pin_code_not_confirm), screen.text(R.id.textHeader))
        // A mismatched confirmation opens no dialog and stores nothing, so the saved hash is still
        // empty.
        assertEquals(null, screen.dialog())
        assertEquals("", PrefsStorage.getPinCodeHash())
        // After the mismatch the pad is back at its first step, so the next two entries are a new
        // PIN and its confirmation.
        pin("123456")
        pin("123456")
    }

    /** The sign-in flow is left: the main screen, with no sign-in screen behind it. */
    private fun signInLeft() {
        screen.at(R.id.mainFragment)
        // A null previous entry means the sign-in destinations were removed from the back stack,
        // so Back cannot return to them.
        assertEquals(null, screen.read { it.navController.previousBackStackEntry })
    }

    @Test
    fun passwordSignInThenPinCreationThenTheAccountMenu() {
        signInWithPassword()
        screen.at(R.id.authCreatePinFragment)
        // The session already holds the card holder role while the PIN screen is open, so the PIN
        // is created after a successful sign-in.
        assertEquals(HolderType.CARD_HOLDER, screen.session.getState())
        assertEquals("Придумайте PIN-код", screen.shownText(R.id.textHeader))
        assertEquals("PIN-код из 6 цифр нужен для быстрого входа в приложение.", screen.shownText(R.id.textDesc))
        createPin()
        // The biometrics offer appears only after the second matching entry, and the stored hash
        // is checked once it is visible.
        screen.waitFor("the biometrics offer") { screen.dialog() != null }
        assertEquals(CipherUtils.sha256("123456"), PrefsStorage.getPinCodeHash())
        // btnLeft declines the biometrics offer; the flow then has to leave the sign-in screens.
        screen.answer(R.id.btnLeft)
        signInLeft()
        // The signed-in state is read from the drawer, which now lists the logout title.
        assertTrue(screen.drawerTitles().contains(screen.app.getString(R.string.app_drawer_logout)))
    }

    @Test
    fun aWrongPasswordIsShownOnTheFormAndForgotPasswordLeadsToTheEsiaTab() {
        // Empty credentials are sent first, so both fields show the required-field message and
        // exactly two shown texts match it.
        signInWithPassword(login = "", password = "")
        // the password field asks the keyboard for a password
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, screen.inputType(R.id.etPass))
        screen.waitFor("the required fields") { screen.shown().count { t -> t == it.getString(R.string.auth_login_required_field) } == 2 }
        screen.type(R.id.etLogin, "ivanov")
        screen.type(R.id.etPass, "wrong")
        screen.tap(R.id.btnEnter)
        screen.waitFor("the error") { it.getString(R.string.auth_login_error_credentials) in screen.shown() }
        // A refused password leaves the form on screen and the session undefined.
        assertEquals(HolderType.UNDEFINED, screen.session.getState())
        // The forgot-password link asks through a dialog; its left button moves the pager to page
        // 1, the ESIA tab.
        screen.tap(R.id.textGetPass)
        screen.answer(R.id.btnLeft)
        screen.waitFor("the ESIA tab") { it.findViewById<ViewPager2>(R.id.viewpager).currentItem == 1 }
    }

    @Test
    fun withoutConnectionTheLoginShowsTheConnectionError() {
        // With the backend stopped the request cannot connect, and the app reports this in a
        // dialog rather than on the form.
        screen.backend.stop()
        signInWithPassword()
        screen.waitFor("the dialog") { screen.dialog() != null }
        // The dialog texts are the failure message, so a failing assert shows what was actually
        // displayed.
        assertTrue(screen.dialogTexts().toString(), screen.app.getString(R.string.dialog_text_error_connection) in screen.dialogTexts())
    }

    @Test
    fun pinCreationTurnsBiometricsOnAndShowsTheAddedScreen() {
        signInWithPassword()
        screen.at(R.id.authCreatePinFragment)
        // the fingerprint key is the PIN sign-in's alone
        assertFalse(screen.read { it.findViewById<View>(R.id.btnFinger).isShown })
        // Two matching entries with no refused one lead straight to the biometrics offer.
        pin("123456")
        pin("123456")
        // btnRight accepts the offer and opens the biometric prompt, which the shadow then
        // completes with success.
        screen.answer(R.id.btnRight)
        ShadowBiometricPrompt.succeed()
        screen.at(R.id.biometricDataAddedFragment)
        assertEquals("Вход по отпечатку пальца включён. Теперь в приложение можно входить, приложив палец к сканеру.", screen.shownText(R.id.textDesc))
        // A successful prompt stores the same pref_BIOMETRIC flag that the fingerprint test below
        // sets by hand.
        assertTrue(PrefsStorage.preferences!!.getBoolean("pref_BIOMETRIC", false))
        screen.tap(R.id.btnEnter)
        signInLeft()
    }

    /** A signed-out user with a PIN from an earlier sign-in of [login]; the drawer opens the PIN screen. */
    private fun openPinScreen(login: String = "ivanov", pinToken: String = screen.backend.issueTokens(login).pin) {
        // With both a hash and a token stored, the drawer's sign-in item leads to the PIN screen
        // instead of the two-tab host.
        PrefsStorage.setPinCodeHash(CipherUtils.sha256("123456"))
        PrefsStorage.setPinToken(pinToken)
        screen.drawer(DrawerItem.LoginItem)
        screen.at(R.id.authLoginPinFragment)
    }

    @Test
    fun pinSignInOpensTheAccountMenu() {
        // This test sets the shadow to report that no finger is enrolled.
        ShadowBiometricManager.status = BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
        openPinScreen()
        assertEquals("Введите PIN-код", screen.shownText(R.id.textHeader))
        assertEquals("PIN-код из 6 цифр, который вы придумали при входе.", screen.shownText(R.id.textDesc))
        // no finger enrolled: no fingerprint key, and the 0 stays under the 8
        assertFalse(screen.read { it.findViewById<View>(R.id.btnFinger).isShown })
        // The left edges of the 8 and 0 keys are compared as floats with a tolerance of one pixel,
        // so the 0 keeps its column when the fingerprint key is gone.
        assertEquals(screen.read { it.findViewById<View>(R.id.textNum8).left }.toFloat(), screen.read { it.findViewById<View>(R.id.textNum0).left }.toFloat(), 1f)
        pin("123456")
        // The PIN check runs asynchronously, so the test waits first for the role and then for the
        // move away from the PIN screen.
        screen.waitFor("the session") { screen.session.getState() == HolderType.CARD_HOLDER }
        screen.waitFor("the screen left") { screen.destination() != R.id.authLoginPinFragment }
        assertTrue(screen.drawerTitles().contains(screen.app.getString(R.string.app_drawer_logout)))
    }

    @Test
    fun threeWrongPinsCloseThePinScreen() {
        openPinScreen()
        // Two wrong PINs keep the screen open; the third closes it without a session, matching the
        // three attempts counted down in PinCodeViewTest.
        pin("111111")
        pin("222222")
        assertEquals(R.id.authLoginPinFragment, screen.destination())
        pin("333333")
        screen.waitFor("the screen left") { screen.destination() != R.id.authLoginPinFragment }
        assertEquals(HolderType.UNDEFINED, screen.session.getState())
    }

    @Test
    fun aStalePinTokenSignsOutAndOpensTheSignIn() {
        // The backend rejects a token it never issued; the app answers with a dialog whose OK
        // button clears the stored hash and opens the two-tab sign-in.
        openPinScreen(pinToken = "stale")
        pin("123456")
        screen.answer(R.id.btnOk)
        screen.at(R.id.authMainFragment)
        assertEquals("", PrefsStorage.getPinCodeHash())
    }

    @Test
    fun fingerprintSignsInFromThePinScreen() {
        // The flag is set before the PIN screen opens, so the fingerprint key is shown from the
        // start.
        PrefsStorage.preferences!!.edit().putBoolean("pref_BIOMETRIC", true).commit()
        openPinScreen()
        // the pad's fingerprint and delete keys show their pictures
        screen.read { it.findViewById<ImageView>(R.id.btnFinger) to it.findViewById<ImageView>(R.id.imageDel) }.let { (finger, delete) ->
            assertEquals(listOf(R.drawable.ic_pin_finger, R.drawable.ic_pin_delete), listOf(finger, delete).map { key -> shadowOf(key.drawable).createdFromResId })
            assertTrue(finger.isShown && delete.isShown)
        }
        screen.tap(R.id.btnFinger)
        // The shadow completes the prompt that tapping the fingerprint key started.
        ShadowBiometricPrompt.succeed()
        screen.waitFor("the session") { screen.session.getState() == HolderType.CARD_HOLDER }
    }

    @Test
    fun changeUserFromThePinScreen() {
        openPinScreen()
        // Change user on the PIN screen leads to the same confirmation screen as the logout
        // screen's button.
        screen.tap(R.id.btnChangeUser)
        screen.at(R.id.changeUserFragment)
    }

    /** The ESIA tab's "Войти", then [login]'s link on the sign-in page, as the browser follows it back to the app. */
    private fun esiaSignIn(login: String) {
        screen.drawer(DrawerItem.LoginItem)
        screen.at(R.id.authMainFragment)
        // The pager is set to page 1 directly instead of by a swipe, and its btnEnter is waited
        // for because that page may not be shown yet.
        screen.scenario.onActivity { it.findViewById<ViewPager2>(R.id.viewpager).currentItem = 1 }
        screen.waitFor("the ESIA tab") { it.findViewById<View>(R.id.btnEnter)?.isShown == true }
        screen.tap(R.id.btnEnter)
        screen.at(R.id.authJalvoRoFragment)
        // the browser: the sign-in page, and its link back to the app with a code
        val web = screen.read { it.findViewById<WebView>(R.id.webview) }
        // The WebView's last loaded URL points at the stub backend, so the test fetches the page
        // itself with URL.readText instead of rendering it.
        val page = URL(shadowOf(web).lastLoadedUrl).readText()
        // The link whose text is exactly the login is taken; for ivanov the pattern matches
        // href="...">ivanov< and group 1 is the href, and a page without it fails on the non-null
        // assertion.
        val redirect = Regex("href=\"([^\"]+)\">$login<").find(page)!!.groupValues[1]
        screen.scenario.onActivity {
            // The app's WebViewClient is called as the browser would call it on a redirect; true
            // means the app takes the URL over instead of letting the WebView load it.
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
                override fun getUrl() = Uri.parse(redirect)
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }))
        }
    }

    @Test
    fun esiaSignInThroughTheSignInPageThenTheSimpleSignInOffer() {
        esiaSignIn("ivanov")
        // A card holder's ESIA sign-in ends on the offer to set up a PIN, with the session already
        // in place.
        screen.at(R.id.authSimpleFragment)
        assertEquals("Настройте быстрый вход: придумайте PIN-код, и в следующий раз входите в приложение по нему, без Госуслуг.", screen.shownText(R.id.textDesc))
        assertEquals(HolderType.CARD_HOLDER, screen.session.getState())
        // Accepting the offer opens the same PIN creation screen as the password sign-in.
        screen.tap(R.id.btnToConfigure)
        screen.at(R.id.authCreatePinFragment)
        pin("123456")
        pin("123456")
        // "Нет" to biometrics: the sign-in is over, the ESIA page is not shown again
        screen.answer(R.id.btnLeft)
        signInLeft()
    }

    @Test
    fun anApplicantsEsiaSignInGetsNoOfferAndLeavesTheSignIn() {
        esiaSignIn("petrova")
        // petrova gets no PIN offer: the sign-in ends on the main screen with the FICTIVE role.
        signInLeft()
        assertEquals(HolderType.FICTIVE, screen.session.getState())
    }

    @Test
    fun signOutEndsTheServerSessionAndCancelKeepsItAndThePinSignsInAgain() {
        // signIn puts a session in place without the sign-in screens; with no role given the
        // session is a card holder, as the later asserts show.
        screen.signIn()
        // the PIN made at an earlier sign-in
        PrefsStorage.setPinCodeHash(CipherUtils.sha256("123456"))
        PrefsStorage.setPinToken(screen.backend.issueTokens("ivanov").pin)
        // The short token is kept so the test can ask the backend afterwards whether it still
        // knows it.
        val token = screen.session.getTokens().first
        // the drawer works from any screen
        screen.drawer(DrawerItem.ProfileItem)
        screen.at(R.id.profileMainFragment)
        screen.drawer(DrawerItem.LogoutItem)
        screen.at(R.id.logoutFragment)
        assertEquals("После выхода войти снова можно по PIN-коду. Чтобы войти под другой учётной записью, выберите «Сменить пользователя».", screen.shownText(R.id.textDesc))
        // cancel goes back to where the user was
        screen.tap(R.id.btnCancel)
        screen.at(R.id.profileMainFragment)
        assertEquals(HolderType.CARD_HOLDER, screen.session.getState())
        // Back from the profile returns to the main screen, so the logout below starts from there.
        screen.back()
        screen.at(R.id.mainFragment)
        screen.drawer(DrawerItem.LogoutItem)
        screen.at(R.id.logoutFragment)
        screen.tap(R.id.btnLogout)
        screen.at(R.id.mainFragment)
        assertEquals(HolderType.UNDEFINED, screen.session.getState())
        // Logout removed the short token from the backend.
        assertTrue(screen.backend.shortTokens[token] == null)
        // Once signed out, the first drawer title is the login item again.
        assertEquals(screen.app.getString(R.string.app_drawer_login), screen.drawerTitles().first())
        screen.drawer(DrawerItem.LoginItem)
        screen.at(R.id.authLoginPinFragment)
        pin("123456")
        screen.waitFor("the session") { screen.session.getState() == HolderType.CARD_HOLDER }
        // The repeat PIN sign-in ends without any dialog on screen.
        assertEquals(null, screen.dialog())
    }

    @Test
    fun anEsiaHolderSignsOutLocallyAndAnExpiredSessionStillSignsOut() {
        screen.signIn(role = HolderType.ESIA)
        val token = screen.session.getTokens().first
        screen.drawer(DrawerItem.LogoutItem)
        screen.at(R.id.logoutFragment)
        // The logout screen of an ESIA holder has no change-user button and no description text.
        assertEquals(View.GONE, screen.read { it.findViewById<View>(R.id.btnChangeUser).visibility })
        assertEquals(null, screen.shownText(R.id.textDesc))
        screen.tap(R.id.btnLogout)
        screen.at(R.id.mainFragment)
        assertEquals(HolderType.UNDEFINED, screen.session.getState())
        // For an ESIA holder logout is local: the short token stays on the backend.
        assertTrue(screen.backend.shortTokens[token] != null)
        // a card holder whose session the server ended
        screen.signIn()
        // With the sessions already ended on the server, logout still clears the local session and
        // returns to the main screen.
        screen.backend.expireSessions()
        screen.drawer(DrawerItem.LogoutItem)
        screen.at(R.id.logoutFragment)
        screen.tap(R.id.btnLogout)
        screen.at(R.id.mainFragment)
        assertEquals(HolderType.UNDEFINED, screen.session.getState())
    }

    @Test
    fun changeUserClearsThePinAndOpensTheSignIn() {
        screen.signIn()
        PrefsStorage.setPinCodeHash(CipherUtils.sha256("123456"))
        PrefsStorage.preferences!!.edit().putBoolean("pref_BIOMETRIC", true).commit()
        screen.drawer(DrawerItem.LogoutItem)
        screen.at(R.id.logoutFragment)
        // This opens the confirmation screen, whose own btnChangeUser then confirms.
        screen.tap(R.id.btnChangeUser)
        screen.at(R.id.changeUserFragment)
        assertEquals("Логин, пароль, PIN-код и вход по отпечатку пальца будут удалены с этого устройства. Затем можно войти под другой учётной записью.", screen.shownText(R.id.textDesc))
        screen.tap(R.id.btnChangeUser)
        screen.at(R.id.authMainFragment)
        assertEquals("", PrefsStorage.getPinCodeHash())
        // The default true means the check passes only if the key was written as false, not if it
        // was removed.
        assertEquals(false, PrefsStorage.preferences!!.getBoolean("pref_BIOMETRIC", true))
        assertEquals(HolderType.UNDEFINED, screen.session.getState())
    }
}
