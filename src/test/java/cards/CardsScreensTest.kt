package cards

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputLayout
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
import org.junit.Assert.assertFalse
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import card.CardStatus
import kotlinx.serialization.SerializationException
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ru.valvaro.android.core_ui.AppSpinner
import ru.valvaro.android.core_ui.AppTextField
import ru.valvaro.android.yanao.App
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import stub.backend.StubBackend
import stub.client.SignedInBackend.Companion.awaitMain
import stub.host.StubHost
import java.time.Duration

/** The cards jobs as a signed-in card holder reaches them from MainActivity, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CardsScreensTest {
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

    /** Signs the stub's card holder in, starts the app and takes the drawer's cards item. */
    private fun open() {
        val tokens = backend.issueTokens("ivanov")
        screen = ActivityScenario.launch(MainActivity::class.java)
        screen.onActivity {
            app.secondComponent.dictionary.setAuthData(
                UserData(mainData = UserMainData(null, null, "Петрович", "Иванов", null, "Иван", null, null),
                    roleCode = 0, roleEnum = HolderType.CARD_HOLDER)
            )
            app.secondComponent.dictionary.saveTokens(tokens.short, tokens.long)
            it.onRefresh()
            it.navController.navigate(R.id.action_main_to_cards)
        }
    }

    private fun <T> read(block: (MainActivity) -> T): T {
        var value: T? = null
        screen.onActivity { value = block(it) }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    private fun waitFor(what: String, condition: (MainActivity) -> Boolean) = try {
        awaitMain { read { runCatching { condition(it) }.getOrDefault(false) }.takeIf { it } }
    } catch (e: IllegalStateException) {
        throw AssertionError("timed out waiting for $what: " + read { texts(it.window.decorView) } + " at " + destination())
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tap(id: Int) = screen.onActivity {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        it.findViewById<View>(id).performClick()
    }

    private fun destination() = read { it.navController.currentDestination?.id }

    private fun type(id: Int, text: String) = screen.onActivity {
        when (val field = it.findViewById<View>(id)) {
            is AppTextField -> field.setText(text)
            is AppSpinner -> field.setText(text)
            else -> error("no field ${it.resources.getResourceName(id)}")
        }
    }

    /** Types [typed] into the address field [id], waits for the server's suggestions and picks [picked]. */
    private fun suggest(id: Int, typed: String, picked: String) {
        type(id, typed)
        waitFor("suggestions") { picked in it.findViewById<AppSpinner>(id).binding.spinner.adapter.let { a -> (0 until a.count).map(a::getItem) } }
        type(id, picked)
    }

    /** Lifts a finger off the text field [id] (the fields that open a picker do so on it). */
    private fun touch(id: Int) = screen.onActivity {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        it.findViewById<AppTextField>(id).binding.second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    private fun check(id: Int) = screen.onActivity { it.findViewById<CheckBox>(id).isChecked = true }

    private fun screenTexts() = read { texts(it.window.decorView) }

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog()?.window?.decorView)

    private fun tapInDialog(id: Int) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    /** Gives the backend [ms] of real time to answer a request whose answer the screen doesn't show yet. */
    private fun letTheBackendAnswer(ms: Long) = System.currentTimeMillis().let { start -> awaitMain { (System.currentTimeMillis() > start + ms).takeIf { it } } }

    private fun step(what: String, id: Int) = waitFor(what) { destination() == id }

    /** From the drawer's cards through the claim's steps, each filled in validly, up to the screen [until]. */
    private fun claimUntil(until: Int, child: Boolean = false) {
        open()
        waitFor("cards") { "Иванов Иван Петрович" in texts(it.window.decorView) }
        tap(R.id.btnClaimNewCard)
        step("owners", R.id.cardsFioListFragment)
        waitFor("owner rows") { it.findViewById<RecyclerView>(R.id.listOwners).childCount == 2 }
        screen.onActivity { ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); it.findViewById<RecyclerView>(R.id.listOwners).getChildAt(if (child) 1 else 0).performClick() }
        tap(R.id.btnContinue)
        step("params", R.id.cardNewCardParamsFragment)
        if (until == R.id.cardNewCardParamsFragment) return
        type(R.id.etCardNumber, "2200000000007777")
        type(R.id.et_date_to, "12/29")
        tap(R.id.btnContinue)
        step("basic info", R.id.cardNewUserBasicInfoFragment)
        if (until == R.id.cardNewUserBasicInfoFragment) return
        type(R.id.etLastName, "Петров"); type(R.id.etFirstName, "Пётр"); type(R.id.etBirthday, "01.02.1990")
        type(R.id.etSnils, "123-456-789 01")
        tap(R.id.btnContinue)
        step("document", R.id.cardNewUserDocumentFragment)
        if (until == R.id.cardNewUserDocumentFragment) return
        type(R.id.etDocumentSeries, "7401"); type(R.id.etDocumentDate, "01.02.2010")
        suggest(R.id.etDocumentRegistrationAddress, "салехард", "ЯНАО, г. Салехард, ул. Республики")
        tap(R.id.btnContinue)
        step("contacts", R.id.cardNewUserContactIntoFragment)
        if (until == R.id.cardNewUserContactIntoFragment) return
        suggest(R.id.etContactInfoFactAddress, "салехард", "ЯНАО, г. Салехард, ул. Республики")
        check(R.id.cbAgreement)
        tap(R.id.btnAgreement)
        step("confirmation", R.id.cardNewUserConfirmClaimFragment)
    }

    @Test
    fun cardsListShowsACardsStatusAndDisablesItAfterTheDialog() {
        open()
        waitFor("cards") { "Иванов Иван Петрович" in texts(it.window.decorView) }
        assertTrue(screenTexts().containsAll(listOf("•••• 2200 **** **** 1234", "Подключена", "01.12.2026", "Карта подключена к сервисам")))
        tap(R.id.btnAction)
        assertTrue(app.getString(R.string.card_change_to_disable_text) in dialogTexts())
        tapInDialog(R.id.btnRight)
        waitFor("disabled") { app.getString(CardStatus.DISABLED.titleRes) in texts(it.findViewById(R.id.textCardStatus)) }
    }

    @Test
    fun aRejectedCardIsConnectedAgainThroughTheParamsFilledFromItsQrData() {
        open()
        waitFor("cards") { it.findViewById<ViewPager2>(R.id.vpImage).adapter?.itemCount == 3 }
        screen.onActivity { it.findViewById<ViewPager2>(R.id.vpImage).setCurrentItem(2, false) }
        waitFor("the child's card") { "Иванова Мария Ивановна" in texts(it.findViewById(R.id.textOwner)) }
        tap(R.id.btnAction)
        step("params", R.id.cardNewCardParamsFragment)
        waitFor("QR data") { it.findViewById<AppTextField>(R.id.et_date_to).getText() == "03/27" }
        read {
            val number = it.findViewById<AppTextField>(R.id.etCardNumber)
            assertEquals(app.getString(R.string.card_masked_number, "2200000000009012") to false, number.getText() to number.binding.second.isEnabled)
        }
    }

    @Test
    fun aNewCardNumberIsCheckedThenSent() {
        open()
        waitFor("cards") { it.findViewById<View>(R.id.btnAccept).isShown }
        type(R.id.etCardNumber, "2200")
        tap(R.id.btnAccept)
        waitFor("too short") { it.findViewById<AppTextField>(R.id.etCardNumber).binding.third.let { l -> (l as TextInputLayout).error == app.getString(R.string.card_number_too_short_error) } }
        type(R.id.etCardNumber, "2200000000004321")
        tap(R.id.btnAccept)
        waitFor("the new number") { "•••• 2200 **** **** 4321" in texts(it.window.decorView) }
    }

    @Test
    fun aChildsClaimCarriesTheChildsDataIntoTheForm() {
        claimUntil(R.id.cardNewUserBasicInfoFragment, child = true)
        assertTrue(screenTexts().containsAll(listOf("Иванова", "Мария", "Ивановна")))
    }

    @Test
    fun cardParamsTakeTheValidityFromTheDialogAndTheServersCheck() {
        claimUntil(R.id.cardNewCardParamsFragment)
        type(R.id.etCardNumber, "2200000000001234")
        // a validity typed by hand, too short to be a month and a year, opens the dialog unfilled
        type(R.id.et_date_to, "1")
        touch(R.id.et_date_to)
        step("validity dialog", R.id.dateDialogFragment)
        ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.pickerMonth).value = 11
        tapInDialog(R.id.btnLeft)
        waitFor("validity") { destination() == R.id.cardNewCardParamsFragment && it.findViewById<AppTextField>(R.id.et_date_to).getText().startsWith("11/") }
        tap(R.id.btnContinue)
        awaitMain { dialogTexts().takeIf { "Карта уже подключена" in it } }
        ShadowDialog.getLatestDialog().dismiss()
        type(R.id.etCardNumber, "2200000000007777")
        tap(R.id.btnContinue)
        step("basic info", R.id.cardNewUserBasicInfoFragment)
    }

    @Test
    fun basicInfoNamesTheMissingFields() {
        claimUntil(R.id.cardNewUserBasicInfoFragment)
        type(R.id.etFirstName, ""); type(R.id.etSnils, "123")
        tap(R.id.btnContinue)
        waitFor("errors") { it.findViewById<AppTextField>(R.id.etSnils).binding.third.let { l -> (l as TextInputLayout).error != null } }
        assertEquals(R.id.cardNewUserBasicInfoFragment, destination())
    }

    @Test
    fun documentIssuedByIsPickedFromTheDepartmentsOfTheCode() {
        claimUntil(R.id.cardNewUserDocumentFragment)
        type(R.id.etDocumentDepartmentCode, "890-002")
        letTheBackendAnswer(1000)
        touch(R.id.etDocumentWhom)
        step("departments", R.id.cardNewUserDocumentWhomListFragment)
        waitFor("department rows") { it.findViewById<RecyclerView>(R.id.listDocumentWhom).childCount > 0 }
        screen.onActivity {
            it.findViewById<RecyclerView>(R.id.listDocumentWhom).getChildAt(0).performClick()
            it.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_cardNewUserDocumentWhomListFragment_to_cardNewUserDocumentFragment))
        }
        step("document", R.id.cardNewUserDocumentFragment)
        waitFor("issued by") { it.findViewById<AppTextField>(R.id.etDocumentWhom).getText() == "Отдел УФМС России по ЯНАО в г. Ноябрьске" }
    }

    @Test
    fun contactsOpenThePolicyLink() {
        claimUntil(R.id.cardNewUserContactIntoFragment)
        screen.onActivity {
            val text = it.findViewById<TextView>(R.id.tvAgreementPolicyText)
            assertEquals(app.getString(R.string.policy_agreement_main_part) + app.getString(R.string.policy_agreement_link_part), text.text.toString())
            (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
            val opened = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // the link of the project info, at an outside host
            assertEquals("https://docs.example.org/agreement.pdf", opened.dataString)
        }
    }

    @Test
    fun confirmedClaimIsSentAfterTheMirPageAnswersThroughTheBridge() {
        claimUntil(R.id.cardNewUserConfirmClaimFragment)
        val before = read { app.secondComponent.dictionary.getTokens().first }
        assertTrue(screenTexts().containsAll(listOf("2200 0000 0000 7777", "Петров Пётр Петрович")))
        check(R.id.cbAgreementPolicy)
        tap(R.id.btnConfirm)
        step("MIR page", R.id.addNewCardWebFragment)
        tap(R.id.btnNo)
        val web = read { shadowOf(it.findViewById<WebView>(R.id.webviewMir)) }
        assertEquals("https://mir.example.org/", web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("JSBridge")
        bridge.javaClass.getMethod("showMessageInNative", String::class.java).invoke(bridge, """{"isSuccess": true, "isExistsClient": true}""")
        awaitMain { dialogTexts().takeIf { app.getString(R.string.card_claim_accepted) in it } }
        assertFalse(read { app.secondComponent.dictionary.getTokens().first } == before)
        tapInDialog(R.id.btnOk)
        step("cards", R.id.cardsListFragment)
        waitFor("the claimed card") { it.findViewById<ViewPager2>(R.id.vpImage).adapter?.itemCount == 4 }
    }

    @Test
    fun theMirPageFromTheDeepLinkAnswersFailureOrNonsense() {
        open()
        screen.onActivity { it.navController.navigate(Uri.parse(app.getString(R.string.deeplink_add_card_mir))) }
        step("MIR page", R.id.addNewCardWebFragment)
        val bridge = read { shadowOf(it.findViewById<WebView>(R.id.webviewMir)).getJavascriptInterface("JSBridge") }
        val answer = bridge.javaClass.getMethod("showMessageInNative", String::class.java)
        // a page's message that isn't the bank's answer fails in the bridge (the WebView hands it back to the page)
        val nonsense = runCatching { answer.invoke(bridge, "<html>") }.exceptionOrNull()?.cause
        assertTrue(nonsense is SerializationException || nonsense is IllegalArgumentException)
        answer.invoke(bridge, """{"isSuccess": false}""")
        awaitMain { dialogTexts().takeIf { app.getString(R.string.dialog_text_retry) in it } }
    }
}
