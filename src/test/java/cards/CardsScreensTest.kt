/*
 * Drives the card screens of the real MainActivity under Robolectric through the AppScreen rule,
 * which signs a stub user in and supplies the type, tap, read and wait helpers. Each test opens
 * the cards list through signIn with a navigation callback. It then acts on the list, or walks the
 * new-card claim through claimUntil, which fills the steps in order and returns at the requested
 * destination. A field can only be found once step has seen its fragment become the current
 * destination, so helper calls must follow the navigation order. Dialogs are read through
 * ShadowDialog's latest dialog, and the web page's bridge is reached by reflection on the
 * JavaScript interface registered with its WebView.
 */
package cards

import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import card.CardStatus
import kotlinx.serialization.SerializationException
import org.junit.Rule
import auth.AppScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ru.valvaro.android.core_ui.AppAlarmMessage
import ru.valvaro.android.core_ui.AppSpinner
import ru.valvaro.android.core_ui.AppTextField
import ru.valvaro.android.core_ui.custom_view.AppInfoView
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import stub.client.SignedInBackend.Companion.awaitMain
import java.time.Duration

/** The cards jobs as a signed-in card holder reaches them from MainActivity, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CardsScreensTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own rule and with it its
     * own scenario, backend and app, which every helper below reads.
     */
    @get:Rule
    val screen = AppScreen()

    /** Signs the stub's card holder in, starts the app and takes the drawer's cards item. */
    private fun open(login: String = "ivanov") = screen.signIn(login) { it.navController.navigate(R.id.action_main_to_cards) }

    /** Types [typed] into the address field [id], waits for the server's suggestions and picks [picked]. */
    private fun suggest(id: Int, typed: String, picked: String) {
        // Typing a partial text is what makes the field ask the server for suggestions.
        screen.type(id, typed)
        // The spinner's adapter has no list view of its items, so they are gathered by calling
        // getItem for each index from 0 to count minus one; the wait ends once the wanted
        // suggestion is among them.
        screen.waitFor("suggestions") { picked in it.findViewById<AppSpinner>(id).binding.spinner.adapter.let { a -> (0 until a.count).map(a::getItem) } }
        // Typing the picked suggestion in full leaves the field holding exactly the server's
        // wording, for example the whole address after typing only the city.
        screen.type(id, picked)
    }

    /** Taps the validity field and picks [month]/[year] in the dialog it opens. */
    private fun pickValidity(month: Int, year: Int) {
        // Touching the field opens the dialog, because the field takes no keyboard input (see the
        // input-type check in the params test).
        screen.touch(R.id.et_date_to)
        // The dialog is a navigation destination, so it is awaited like a screen before the latest
        // shown dialog is read.
        step("validity dialog", R.id.dateDialogFragment)
        val dialog = ShadowDialog.getLatestDialog()
        // The pickers are set directly rather than scrolled, so the dialog reads whatever values
        // are assigned here.
        dialog.findViewById<NumberPicker>(R.id.pickerMonth).value = month; dialog.findViewById<NumberPicker>(R.id.pickerYear).value = year
        // each button's word on one line, and "Готово" fills the field
        val buttons = listOf(R.id.btnLeft, R.id.btnRight).map { id -> dialog.findViewById<TextView>(id) }
        // lineCount reflects real wrapping only when text is measured natively, which the params
        // test turns on; "Готово" is expected on btnLeft and "Отмена" on btnRight.
        assertEquals(listOf("Готово" to 1, "Отмена" to 1), buttons.map { it.text.toString() to it.lineCount })
        // The confirm button is found by its text, so the check above does not depend on the
        // button order.
        buttons.first { it.text.toString() == "Готово" }.performClick()
        // The field shows a zero-padded month and a two-digit year: month 12 and year 2029 give
        // "12/29", month 3 would give "03".
        screen.waitFor("validity") { screen.destination() == R.id.cardNewCardParamsFragment && it.findViewById<AppTextField>(R.id.et_date_to).getText() == "%02d/%02d".format(month, year % 100) }
    }

    /**
     * Assigning isChecked on the main thread fires the box's checked-change callbacks but not a
     * click listener.
     */
    private fun check(id: Int) = screen.scenario.onActivity { it.findViewById<CheckBox>(id).isChecked = true }

    /** Gives the backend [ms] of real time to answer a request whose answer the screen doesn't show yet. */
    private fun letTheBackendAnswer(ms: Long) = System.currentTimeMillis().let { start -> awaitMain { (System.currentTimeMillis() > start + ms).takeIf { it } } }

    /**
     * Waits until the navigation controller's current destination is [id]; the label names the
     * wait in its failure.
     */
    private fun step(what: String, id: Int) = screen.waitFor(what) { screen.destination() == id }

    /** Each of the rows [ids] as it reads: its label and its value (an info row's header, a field's hint). */
    private fun labelled(vararg ids: Int) = screen.read { a ->
        ids.map { id ->
            when (val view = a.findViewById<View>(id)) {
                is AppInfoView -> view.header to view.text
                else -> (view as AppTextField).let { (it.binding.third as TextInputLayout).hint.toString() to it.getText() }
            }
        }
    }

    /** From the drawer's cards through the claim's steps, each filled in validly, up to the screen [until]. */
    private fun claimUntil(until: Int, child: Boolean = false) {
        // Every path through the claim starts from the default card holder's list.
        open()
        // The owner's name in the window shows that the list has loaded before the claim button is
        // tapped.
        screen.waitFor("cards") { "Иванов Иван Петрович" in screen.texts(it.window.decorView) }
        screen.tap(R.id.btnClaimNewCard)
        step("owners", R.id.cardsFioListFragment)
        // The owner list holds two rows: the holder first, a child second.
        screen.waitFor("owner rows") { it.findViewById<RecyclerView>(R.id.listOwners).childCount == 2 }
        // Moves Robolectric's system clock a second forward before the click; child picks row 1,
        // otherwise row 0.
        screen.scenario.onActivity { ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); it.findViewById<RecyclerView>(R.id.listOwners).getChildAt(if (child) 1 else 0).performClick() }
        screen.tap(R.id.btnContinue)
        step("params", R.id.cardNewCardParamsFragment)
        // Each early return follows the step that confirmed that destination, so the caller lands
        // on [until] with every earlier step filled in; a destination not named here runs the
        // whole claim through to the confirmation.
        if (until == R.id.cardNewCardParamsFragment) return
        // The stub lets this number pass its check, unlike the one ending 1234 in the params test.
        screen.type(R.id.etCardNumber, "2200000000007777")
        // Leaves "12/29" in the validity field.
        pickValidity(12, 2029)
        screen.tap(R.id.btnContinue)
        step("basic info", R.id.cardNewUserBasicInfoFragment)
        if (until == R.id.cardNewUserBasicInfoFragment) return
        // pickDate takes day, month and year, so the birthday is 1 February 1990.
        screen.type(R.id.etLastName, "Петров"); screen.type(R.id.etFirstName, "Пётр"); screen.pickDate(R.id.etBirthday, 1, 2, 1990)
        // A SNILS in its full grouped form, so the basic-info checks pass.
        screen.type(R.id.etSnils, "123-456-789 01")
        screen.tap(R.id.btnContinue)
        step("document", R.id.cardNewUserDocumentFragment)
        if (until == R.id.cardNewUserDocumentFragment) return
        screen.type(R.id.etDocumentSeries, "7401"); screen.pickDate(R.id.etDocumentDate, 1, 2, 2010)
        // The registration address comes from a server suggestion, not from free text.
        suggest(R.id.etDocumentRegistrationAddress, "салехард", "ЯНАО, г. Салехард, ул. Республики")
        screen.tap(R.id.btnContinue)
        step("contacts", R.id.cardNewUserContactIntoFragment)
        if (until == R.id.cardNewUserContactIntoFragment) return
        suggest(R.id.etContactInfoFactAddress, "салехард", "ЯНАО, г. Салехард, ул. Республики")
        // The agreement box is ticked before btnAgreement is tapped, which leads on to the
        // confirmation step.
        check(R.id.cbAgreement)
        screen.tap(R.id.btnAgreement)
        step("confirmation", R.id.cardNewUserConfirmClaimFragment)
    }

    /**
     * The first card is connected; confirming its action dialog turns the card's status to the
     * DISABLED title.
     */
    @Test
    fun cardsListShowsACardsStatusAndDisablesItAfterTheDialog() {
        open()
        screen.waitFor("cards") { "Иванов Иван Петрович" in screen.texts(it.window.decorView) }
        // the card's number on its picture, its status and action, and each value beside its label
        assertEquals(listOf("2200 **** **** 1234", "Подключена", "Отключить карту"),
            screen.read { a -> listOf<TextView>(a.findViewById<View>(R.id.vpImage).findViewById(R.id.textCardNumber), a.findViewById(R.id.textCardStatus), a.findViewById(R.id.btnAction)).map { it.text.toString() } })
        // labelled reads each AppInfoView's header and text, so the change date and comment are
        // checked beside their labels.
        assertEquals(listOf("Владелец" to "Иванов Иван Петрович", "Дата изменения статуса" to "01.12.2026", "Комментарий" to "Карта подключена к сервисам"),
            labelled(R.id.textOwner, R.id.textCardStatusChangeDateLabel, R.id.textCardCommentLabel))
        screen.tap(R.id.btnAction)
        assertTrue(screen.app.getString(R.string.card_change_to_disable_text) in screen.dialogTexts())
        // btnRight is the dialog's confirming answer here.
        screen.answer(R.id.btnRight)
        screen.waitFor("disabled") { screen.app.getString(CardStatus.DISABLED.titleRes) in screen.texts(it.findViewById(R.id.textCardStatus)) }
    }

    /**
     * The third card is a rejected one; its action reopens the params step already filled with the
     * card's QR data.
     */
    @Test
    fun aRejectedCardIsConnectedAgainThroughTheParamsFilledFromItsQrData() {
        open()
        // Three pages must be loaded before page index 2 exists.
        screen.waitFor("cards") { it.findViewById<ViewPager2>(R.id.vpImage).adapter?.itemCount == 3 }
        // false jumps without a smooth scroll, so the page is current at once.
        screen.scenario.onActivity { it.findViewById<ViewPager2>(R.id.vpImage).setCurrentItem(2, false) }
        screen.waitFor("the child's card") { "Иванова Мария Ивановна" in screen.texts(it.findViewById(R.id.textOwner)) }
        screen.tap(R.id.btnAction)
        step("params", R.id.cardNewCardParamsFragment)
        // The QR data arrives after the params screen appears, so the validity is awaited before
        // the fields are read.
        screen.waitFor("QR data") { it.findViewById<AppTextField>(R.id.et_date_to).getText() == "03/27" }
        assertEquals(listOf("Номер карты" to "2200000000009012", "Срок действия" to "03/27"), labelled(R.id.etCardNumber, R.id.et_date_to))
        // The number from the QR data cannot be edited: its input view is disabled.
        assertFalse(screen.read { it.findViewById<AppTextField>(R.id.etCardNumber).binding.second.isEnabled })
        screen.tap(R.id.btnContinue)
        step("basic info", R.id.cardNewUserBasicInfoFragment)
    }

    /**
     * A number too short is rejected with a field error; a full one is sent and ends on the
     * success screen.
     */
    @Test
    fun aNewCardNumberIsCheckedThenSent() {
        open()
        screen.waitFor("cards") { it.findViewById<View>(R.id.btnAccept).isShown }
        screen.type(R.id.etCardNumber, "2200")
        screen.tap(R.id.btnAccept)
        // "2200" has four digits; the error is read from the field's TextInputLayout.
        screen.waitFor("too short") { it.findViewById<AppTextField>(R.id.etCardNumber).binding.third.let { l -> (l as TextInputLayout).error == screen.app.getString(R.string.card_number_too_short_error) } }
        // the prompt stays above the field it asks for, the button reads its word
        assertEquals(listOf("Чтобы карта работала в приложении, введите её номер ещё раз.", "Отправить"), listOf(R.id.textAlert, R.id.btnAccept).map(screen::shownText))
        // The short number stays in the field after the error.
        assertEquals(listOf("Номер карты" to "2200"), labelled(R.id.etCardNumber))
        screen.type(R.id.etCardNumber, "2200000000004321")
        screen.tap(R.id.btnAccept)
        // at presumably awaits the success destination before its texts are read.
        screen.at(R.id.cardSuccessResultFragment)
        assertEquals(listOf(screen.app.getString(R.string.card_resend_success), "Хорошо"), listOf(R.id.textSendDesc, R.id.btnOk).map(screen::shownText))
        assertTrue(screen.read { it.findViewById<ImageView>(R.id.imageIcon).drawable != null })
        screen.tap(R.id.btnOk)
        // After OK the list shows the new number masked to its last four digits.
        screen.waitFor("the new number") { "2200 **** **** 4321" in screen.texts(it.window.decorView) }
    }

    /**
     * The second login has no cards, so the list is replaced by the order prompt and its icon.
     */
    @Test
    fun aUserWithoutCardsIsOfferedToOrderOne() {
        open("petrova")
        screen.waitFor("no cards") { it.findViewById<View>(R.id.textCreateCard).isShown }
        assertEquals("У вас пока нет подключённых карт. Закажите карту, чтобы пользоваться сервисами.", screen.shownText(R.id.textCreateCard))
        assertTrue(screen.read { it.findViewById<ImageView>(R.id.imageInfo).drawable != null })
    }

    /**
     * Picking the child's row prefills the basic-info form with the child's surname, name and
     * patronymic.
     */
    @Test
    fun aChildsClaimCarriesTheChildsDataIntoTheForm() {
        claimUntil(R.id.cardNewUserBasicInfoFragment, child = true)
        assertTrue(screen.shown().containsAll(listOf("Иванова", "Мария", "Ивановна")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: the dialog's words wrap or not
    fun cardParamsTakeTheValidityFromTheDialogAndTheServersCheck() {
        // Stops on the params step with nothing filled in.
        claimUntil(R.id.cardNewCardParamsFragment)
        screen.at(R.id.cardNewCardParamsFragment)
        assertEquals("Данные банковской карты", screen.shownText(R.id.textNewCardLabel))
        screen.read {
            assertEquals("Подключить можно банковскую карту «Мир». Номер и срок действия указаны на лицевой стороне карты.", it.findViewById<AppAlarmMessage>(R.id.textAlarm).getText())
            assertEquals("Данные в заявке должны совпадать с данными вашей учётной записи на портале Госуслуг.", it.findViewById<AppAlarmMessage>(R.id.textESIA).getText())
        }
        // the number takes digits from the keyboard; the validity takes none, its dialog gives it
        assertEquals(listOf(InputType.TYPE_CLASS_NUMBER, InputType.TYPE_NULL), listOf(R.id.etCardNumber, R.id.et_date_to).map(screen::inputType))
        // This number is one the stub already has, so the server's check rejects it.
        screen.type(R.id.etCardNumber, "2200000000001234")
        pickValidity(11, 2029)
        screen.tap(R.id.btnContinue)
        // The lambda yields null until the dialog text appears, so the wait lasts until the
        // server's answer is shown.
        awaitMain { screen.dialogTexts().takeIf { "Карта уже подключена" in it } }
        // The dialog is dismissed before retyping; the validity picked above stays, so only the
        // number changes.
        ShadowDialog.getLatestDialog().dismiss()
        screen.type(R.id.etCardNumber, "2200000000007777")
        screen.tap(R.id.btnContinue)
        step("basic info", R.id.cardNewUserBasicInfoFragment)
    }

    /**
     * With an emptied first name and a three-digit SNILS, Continue shows errors and does not
     * navigate.
     */
    @Test
    fun basicInfoNamesTheMissingFields() {
        claimUntil(R.id.cardNewUserBasicInfoFragment)
        screen.type(R.id.etFirstName, ""); screen.type(R.id.etSnils, "123")
        screen.tap(R.id.btnContinue)
        // The SNILS error is awaited as the sign that validation has run.
        screen.waitFor("errors") { it.findViewById<AppTextField>(R.id.etSnils).binding.third.let { l -> (l as TextInputLayout).error != null } }
        // The screen stays on basic info after the failed check.
        assertEquals(R.id.cardNewUserBasicInfoFragment, screen.destination())
    }

    /**
     * The department code makes the server supply the departments, and the one picked fills the
     * issued-by field.
     */
    @Test
    fun documentIssuedByIsPickedFromTheDepartmentsOfTheCode() {
        claimUntil(R.id.cardNewUserDocumentFragment)
        screen.type(R.id.etDocumentDepartmentCode, "890-002")
        // The department list has no visible sign on this screen, so real time is given for its
        // request before the field is touched.
        letTheBackendAnswer(1000)
        screen.touch(R.id.etDocumentWhom)
        step("departments", R.id.cardNewUserDocumentWhomListFragment)
        screen.waitFor("department rows") { it.findViewById<RecyclerView>(R.id.listDocumentWhom).childCount > 0 }
        // The list's toolbar action carries the check icon and the title "ОК".
        assertEquals(R.drawable.ic_check to "ОК", screen.action(R.id.action_cardNewUserDocumentWhomListFragment_to_cardNewUserDocumentFragment))
        screen.scenario.onActivity {
            // Row 0 is the department the field is expected to get.
            it.findViewById<RecyclerView>(R.id.listDocumentWhom).getChildAt(0).performClick()
            // Selecting the toolbar item through onMenuItemSelected with the options panel feature
            // acts as a tap on it, and it returns to the document step.
            it.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.action_cardNewUserDocumentWhomListFragment_to_cardNewUserDocumentFragment))
        }
        step("document", R.id.cardNewUserDocumentFragment)
        // The field shows the first department the server gave for code 890-002.
        screen.waitFor("issued by") { it.findViewById<AppTextField>(R.id.etDocumentWhom).getText() == "Отдел УФМС России по ЯНАО в г. Ноябрьске" }
    }

    /**
     * The policy text is the main part followed by the link part, and its single clickable span
     * opens the policy in a viewer.
     */
    @Test
    fun contactsOpenThePolicyLink() {
        claimUntil(R.id.cardNewUserContactIntoFragment)
        screen.scenario.onActivity {
            val text = it.findViewById<TextView>(R.id.tvAgreementPolicyText)
            assertEquals(screen.app.getString(R.string.policy_agreement_main_part) + screen.app.getString(R.string.policy_agreement_link_part), text.text.toString())
            (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
            // Robolectric records the intent the span started instead of launching it.
            val opened = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // the link of the project info, at an outside host
            assertEquals("https://docs.example.org/agreement.pdf", opened.dataString)
        }
    }

    /**
     * Confirming the claim opens the card page; the page's success answer through the bridge sends
     * the claim and changes the stored tokens.
     */
    @Test
    fun confirmedClaimIsSentAfterTheMirPageAnswersThroughTheBridge() {
        claimUntil(R.id.cardNewUserConfirmClaimFragment)
        // The first of the stored tokens is kept to compare after the claim is accepted.
        val before = screen.read { screen.app.secondComponent.dictionary.getTokens().first }
        // The confirmation repeats the card number in groups of four and the applicant's full
        // name.
        assertTrue(screen.shown().containsAll(listOf("2200 0000 0000 7777", "Петров Пётр Петрович")))
        check(R.id.cbAgreementPolicy)
        screen.tap(R.id.btnConfirm)
        step("MIR page", R.id.addNewCardWebFragment)
        // btnNo is tapped first, before the WebView is read.
        screen.tap(R.id.btnNo)
        // The Robolectric shadow of the WebView exposes the last URL loaded and the interfaces
        // added to it.
        val web = screen.read { shadowOf(it.findViewById<WebView>(R.id.webviewMir)) }
        assertEquals("https://mir.example.org/", web.lastLoadedUrl)
        // The bridge object comes back untyped, so its method is found and called by reflection
        // with one JSON string.
        val bridge = web.getJavascriptInterface("JSBridge")
        // A success answer for a client the bank already knows.
        bridge.javaClass.getMethod("showMessageInNative", String::class.java).invoke(bridge, """{"isSuccess": true, "isExistsClient": true}""")
        awaitMain { screen.dialogTexts().takeIf { screen.app.getString(R.string.card_claim_accepted) in it } }
        // Accepting the claim leaves a different first token than before it.
        assertFalse(screen.read { screen.app.secondComponent.dictionary.getTokens().first } == before)
        screen.answer(R.id.btnOk)
        // The accepted dialog's OK leads back to the cards list.
        step("cards", R.id.cardsListFragment)
        // The list now has four pages: the three cards seen earlier plus the claimed one.
        screen.waitFor("the claimed card") { it.findViewById<ViewPager2>(R.id.vpImage).adapter?.itemCount == 4 }
        // the MIR page's own title gives way to the list's again
        assertEquals(screen.app.getString(R.string.app_drawer_cards), screen.read { it.supportActionBar?.title })
    }

    /**
     * The deep link opens the card page directly; a message that is not JSON fails inside the
     * bridge, and a failure answer asks to retry.
     */
    @Test
    fun theMirPageFromTheDeepLinkAnswersFailureOrNonsense() {
        open()
        // The link is a string resource parsed to a Uri and handed to the navigation controller.
        screen.scenario.onActivity { it.navController.navigate(Uri.parse(screen.app.getString(R.string.deeplink_add_card_mir))) }
        step("MIR page", R.id.addNewCardWebFragment)
        val bridge = screen.read { shadowOf(it.findViewById<WebView>(R.id.webviewMir)).getJavascriptInterface("JSBridge") }
        // One reflected method handle serves both calls below.
        val answer = bridge.javaClass.getMethod("showMessageInNative", String::class.java)
        // a page's message that isn't the bank's answer fails in the bridge (the WebView hands it back to the page)
        val nonsense = runCatching { answer.invoke(bridge, "<html>") }.exceptionOrNull()?.cause
        // Method.invoke wraps the bridge's exception in an InvocationTargetException, so its cause
        // is checked; either parser exception counts.
        assertTrue(nonsense is SerializationException || nonsense is IllegalArgumentException)
        // A well-formed answer with isSuccess false.
        answer.invoke(bridge, """{"isSuccess": false}""")
        // The retry text is awaited among the shown dialogs' texts.
        awaitMain { screen.dialogTexts().takeIf { screen.app.getString(R.string.dialog_text_retry) in it } }
    }
}
