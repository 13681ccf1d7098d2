/*
 * Runs the card feature's view models against a StubBackend through a Retrofit client built for
 * its base URL with a short token issued for ivanov. A fixed AuthSession object reports a card
 * holder, and one UserFormStore is shared by the view models and the test, so values a step stores
 * can be read back from the form. Each test sends actions, collects effects with effectsOf, and
 * uses awaitMain to wait until a state is reached or the effect list has grown to a given size,
 * since the view models answer asynchronously. The backend is stopped after each test.
 */
package cards

import app.auth.session.AuthSession
import app.cards.data.CardsDataSourceImpl
import app.network.api.TokenApi
import app.network.api.UserService
import app.userdata.UserData
import card.CardStatus
import card.holder.HolderType
import card.management.repository.CardDataSourceImpl
import cardmanagement.CardManagementApi
import cardmanagement.CardManagementRepositoryImpl
import norbenor.RepositoryWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsAction2
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsEffect
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsState
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsViewModel
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardListEffect
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardListState
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardListViewModel
import ru.valvaro.android.feature_card_management.presentation.cards_list.CardsListEvent
import ru.valvaro.android.yanao.R
import stub.backend.StubBackend
import stub.client.SignedInBackend.Companion.awaitMain
import androidx.lifecycle.viewModelScope
import card.PassportField
import dadata.DaDataSourceImpl
import card.docs.CardDocTypesRepositoryImpl
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardContactsViewModel
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.ContactAction
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.ContactEffect
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.UserBasicInfoAction
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.UserBasicInfoEffect
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.UserBasicInfoState
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.UserBasicInfoViewModel
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardIdentityDataViewModel
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.WhomListAction
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.WhomListEffect
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.WhomListViewState
import user.form.CardInfo2
import user.form.PersonalDetails
import user.form.UserBaseInfoHolder
import user.form.UserFormStore
import validation.ValidationErrors

/** The card jobs' view models against the stub backend, signed in as the data file's card holder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardsJobsTest {
    /**
     * Started per test instance, so each test has its own backend and a token issued by it.
     */
    private val backend = StubBackend.start()
    private val token = backend.issueTokens("ivanov").short
    private val retrofit = retrofitFor(backend.baseUrl) { token }
    /**
     * One repository is shared by every data source in this file and is built from the three
     * Retrofit services.
     */
    private val repository = CardManagementRepositoryImpl(
        retrofit.create(CardManagementApi::class.java), retrofit.create(TokenApi::class.java), retrofit.create(UserService::class.java)
    )
    /**
     * Its setters, clear and logout do nothing, so no view model can change the role during a
     * test; runIfCardHolder always runs its callback.
     */
    private val session = object : AuthSession {
        override fun getState() = HolderType.CARD_HOLDER
        override fun getAuthData() = UserData(roleEnum = HolderType.CARD_HOLDER)
        override fun getTokens() = token to ""
        override fun clear() {}
        override fun logout() {}
        override fun isAdult() = true
        override fun isInState(state: HolderType) = state == HolderType.CARD_HOLDER
        override fun setAuthData(authData: UserData) {}
        override fun saveTokens(shortToken: String, longToken: String) {}
        override fun runIfCardHolder(callback: () -> Unit) = callback()
    }
    private val form = UserFormStore()

    @After
    fun stop() = backend.stop()

    /**
     * Each call builds a fresh view model over the shared repository, session and form.
     */
    private fun cardList() = CardListViewModel(CardsDataSourceImpl(repository), RepositoryWrapper(repository), session, form)

    /**
     * Null unless the state is SuccessGetCards, so waiting on it means waiting for the list to
     * load.
     */
    private fun CardListViewModel.loaded() = (state.value as? CardListState.SuccessGetCards)?.list

    @Test
    fun actionsFollowTheCardStatus() {
        val vm = cardList()
        val effects = effectsOf(vm)
        vm.sendAction(CardsListEvent.ScreenShownEvent)
        // takeIf turns a false check into null, which is what awaitMain keeps waiting through.
        awaitMain { (vm.loaded() != null).takeIf { it } }
        // connected: the disable dialog first; a disabled card of an owner with an active card stays off
        vm.sendAction(CardsListEvent.OnActionBtnClick(0))
        vm.sendAction(CardsListEvent.OnActionBtnClick(1))
        // rejected: connected again through the params screen with its QR data
        vm.sendAction(CardsListEvent.OnActionBtnClick(2))
        // The three clicks give three effects in click order, for cards 0, 1 and 2.
        awaitMain { (effects.size == 3).takeIf { it } }
        assertEquals(CardListEffect.NavigateBack, effects[0])
        assertTrue(effects[1] is CardListEffect.FailedActiveCardCheck)
        // The rejected card's effect carries its QR data, QR-1003.
        assertEquals(CardListEffect.NavigateToRestoreCardPage("QR-1003"), effects[2])

        // the dialog's button disables the card, then the other card of the owner can be connected
        val before = vm.loaded()
        vm.sendAction(CardsListEvent.OnDisconnectDialogBtnClick(0))
        // An identity check against the earlier list shows that the list was replaced after the
        // disconnect, even if it were equal.
        awaitMain { (vm.loaded() != null && vm.loaded() !== before).takeIf { it } }
        vm.sendAction(CardsListEvent.OnPageChanged(0))
        awaitMain { (effects.size == 4).takeIf { it } }
        // Paging to card 0 emits PageData whose status text is the DISABLED title, so the server's
        // change reached the list.
        assertEquals(CardStatus.DISABLED.titleRes, (effects[3] as CardListEffect.PageData).cardDataUI.statusText)
        val disabled = vm.loaded()
        vm.sendAction(CardsListEvent.OnActionBtnClick(1))
        awaitMain { (vm.loaded() != null && vm.loaded() !== disabled).takeIf { it } }
        // After the reload, card 1 shows the active-card drawable, so connecting it went through
        // this time.
        assertEquals(R.drawable.ic_card_active, vm.loaded()!![1].imageResource)
    }

    @Test
    fun cardParamsAreCheckedByTheServerOrFilledFromTheQrCode() {
        val vm = CardParamsViewModel(CardDataSourceImpl(repository), form)
        val effects = effectsOf(vm)
        // Each check sends a number and a validity to the view model; effects arrive in the order
        // the checks are made.
        fun check(number: String, validity: String?) = vm.sendAction(CardParamsAction2.OnValidateCardInfo(CardInfo2(number, validity)))
        check("2200000000007777", "1")
        check("2200000000007777", "ab/29")
        awaitMain { (effects.size == 2).takeIf { it } }
        // Validity "1" and "ab/29" are both malformed, so each check gives card_date_error as the
        // second error.
        assertEquals(List(2) { R.string.card_date_error }, effects.map { (it as CardParamsEffect.ValidationResultError).error.secondError })
        effects.clear()
        check("2200", "13/29")
        awaitMain { (effects.size == 1).takeIf { it } }
        val errors = effects[0] as CardParamsEffect.ValidationResultError
        // A four-digit number and month 13 fail both checks inside one effect.
        assertEquals(R.string.card_number_too_short_error to R.string.card_date_error, errors.error.firstError to errors.error.secondError)
        check("2200000000001234", "12/29")
        awaitMain { (effects.size == 2).takeIf { it } }
        // The backend reports this number as already used, which comes as a separate
        // ShowCardNumberError effect.
        assertEquals(R.string.card_number_already_used_error, (effects[1] as CardParamsEffect.ShowCardNumberError).errorResId)
        check("4100000000001111", "12/29")
        awaitMain { (effects.size == 3).takeIf { it } }
        // A number starting with 4100 is refused on its leading digits.
        assertEquals(R.string.card_number_should_start_from_error, (effects[2] as CardParamsEffect.ShowCardNumberError).errorResId)
        check("2200000000007777", "12/29")
        awaitMain { (effects.size == 4).takeIf { it } }
        assertEquals(CardParamsEffect.ShowCardValid, effects[3])
        // A valid pair ends with ShowCardValid and the number stored in the form's cardInfo.
        assertEquals("2200000000007777", form.cardInfo.cardNumber)

        // A QR string fills the content from the backend's card for that code.
        vm.sendAction(CardParamsAction2.OnViewCreated("QR-1002"))
        awaitMain { (vm.state.value is CardParamsState.Content).takeIf { it } }
        val filled = (vm.state.value as CardParamsState.Content).cardInfoHolder!!
        // The expected values are the number, "06/28" in the cardholder field and the QR string in
        // cardType.
        assertEquals(Triple("2200000000005678", "06/28", "QR-1002"), Triple(filled.cardNumber, filled.cardholder, filled.cardType))
    }

    @Test
    fun basicInfoStepChecksItsFieldsAndStoresThem() {
        val vm = UserBasicInfoViewModel(form)
        val effects = effectsOf(vm)
        vm.sendAction(UserBasicInfoAction.OnValidateBaseData(UserBaseInfoHolder(lastName = "Петров", snils = "123-456-789 0", oms = "123")))
        awaitMain { (effects.size == 1).takeIf { it } }
        val error = (effects[0] as UserBasicInfoEffect.ValidationError).error
        // Only the last name is given, so first name, gender and birth date are flagged as
        // required.
        assertEquals(listOf(false, true, true, true), listOf(error.requiredLastName, error.requiredFirstName, error.requiredGender, error.requiredBirthDate))
        // The short snils and oms values each get a format error.
        assertEquals(R.string.card_basic_info_snils_error to R.string.card_basic_info_oms_error, error.snilsErrorId to error.omsErrorId)

        val valid = UserBaseInfoHolder("Петров", "Пётр", null, 1, "01.02.1990", "123-456-789 01")
        vm.sendAction(UserBasicInfoAction.OnValidateBaseData(valid))
        awaitMain { (effects.size == 2).takeIf { it } }
        assertEquals(UserBasicInfoEffect.ValidationSucceeded, effects[1])
        // A valid holder ends with ValidationSucceeded and is written to form.userBaseInfo.
        assertEquals("123-456-789 01", form.userBaseInfo.snils)
        // only the first screen opening loads the stored data
        vm.sendAction(UserBasicInfoAction.Initialize)
        assertEquals("Пётр", (vm.state.value as UserBasicInfoState.Data).userBaseInfoHolder.firstName)
        vm.sendAction(UserBasicInfoAction.Initialize)
        assertEquals(UserBasicInfoState.Invalid, vm.state.value)
    }

    @Test
    fun documentStepLoadsTypesAndSuggestionsAndChecksTheRequiredFields() {
        val vm = CardIdentityDataViewModel(CardDocTypesRepositoryImpl(repository), DaDataSourceImpl(repository), form)
        val effects = effectsOf(vm)
        val suggestions = mutableListOf<List<String>>()
        // addressChannel is read in the view model's own scope, so the loop ends when that scope
        // is cancelled.
        vm.viewModelScope.launch { for (list in vm.addressChannel) suggestions += list }
        // Sending Cancel leads here to the Loaded state, holding the three document types from the
        // backend.
        vm.sendAction(WhomListAction.Cancel)
        awaitMain { (vm.state.value is WhomListViewState.Loaded).takeIf { it } }
        assertEquals(3, (vm.state.value as WhomListViewState.Loaded).list.size)
        vm.sendAction(WhomListAction.DocumentTypeSelected("Свидетельство о рождении"))
        awaitMain { (effects.size == 1).takeIf { it } }
        // For the birth certificate the selection map gives false for DEPARTMENT_CODE.
        assertEquals(false, (effects[0] as WhomListEffect.SelectionsUpdated).map[PassportField.DEPARTMENT_CODE])
        vm.sendAction(WhomListAction.TextEntered("салехард"))
        awaitMain { (suggestions.isNotEmpty()).takeIf { it } }
        // The typed text yields one list of two address suggestions on the channel.
        assertEquals(2, suggestions[0].size)

        fun document(number: String, address: String) = PersonalDetails().apply {
            docTypeName = "Паспорт гражданина РФ"; series = "7401"; this.number = number; issueDate = "01.02.2010"
            issueCode = "890-001"; issuedBy = "УМВД России по ЯНАО"; birthPlace = "г. Салехард"; regAddress = address
        }
        // Three submissions in order: an address not taken from the suggestions gives Refreshed, a
        // five-digit number gives the number error, and a six-digit number with a suggested
        // address gives Done.
        vm.sendAction(WhomListAction.ItemSelected(document("123456", "Москва")))
        vm.sendAction(WhomListAction.ItemSelected(document("12345", suggestions[0][0])))
        vm.sendAction(WhomListAction.ItemSelected(document("123456", suggestions[0][0])))
        awaitMain { (effects.size == 4).takeIf { it } }
        assertEquals(WhomListEffect.Refreshed, effects[1])
        assertEquals(R.string.card_document_number_error, ((effects[2] as WhomListEffect.Failure).error as ValidationErrors).number)
        assertEquals(WhomListEffect.Done, effects[3])
        // The form then holds doc type 1 for the passport type name, together with the chosen
        // suggestion as the address.
        assertEquals(1 to suggestions[0][0], form.personalDetails.docType to form.personalDetails.regAddress)
    }

    @Test
    fun contactsStepChecksPhonesAndEmailAndTheSuggestedAddress() {
        // The region is written to the form before the view model is built, so the opened screen
        // finds it.
        form.accountDetails.regionName = "ЯНАО, г. Надым, ул. Зверева"
        val vm = CardContactsViewModel(DaDataSourceImpl(repository), form)
        val effects = effectsOf(vm)
        val suggested = mutableListOf<List<String>>()
        // Address suggestions for the typed text arrive on the actions channel.
        vm.viewModelScope.launch { for (list in vm.actions) suggested += list }
        vm.sendAction(ContactAction.ScreenOpenedAction)
        vm.sendAction(ContactAction.AddressSelectedAction("Надым"))
        // The contacts are written into the shared form data and the same object is sent, so each
        // call overwrites the previous values.
        fun contacts(address: String, phone: String, email: String) = form.data.apply { this.address = address; this.phone = phone; this.email = email }
        vm.sendAction(ContactAction.ContactsLoadedAction(contacts("Москва", "+7 (912) 345-67-89", "a@b.ru")))
        awaitMain { (effects.size == 1).takeIf { it } }
        // An address that differs from the region leads to NavigateBackEffect.
        assertEquals(ContactEffect.NavigateBackEffect, effects[0])
        awaitMain { (suggested.isNotEmpty()).takeIf { it } }
        vm.sendAction(ContactAction.ContactsLoadedAction(contacts("ЯНАО, г. Надым, ул. Зверева", "+7 (912) 345-67-8", "ab.ru")))
        awaitMain { (effects.size == 2).takeIf { it } }
        val error = (effects[1] as ContactEffect.ErrorEffect).error
        // A phone one digit short and an email without @ give both errors at once; the email error
        // is carried in nameError.
        assertEquals(R.string.card_contact_phone_error to R.string.card_contact_email_error, error.phoneError to error.nameError)
        vm.sendAction(ContactAction.ContactsLoadedAction(contacts("ЯНАО, г. Надым, ул. Зверева", "+7 (912) 345-67-89", "a@b.ru")))
        awaitMain { (effects.size == 3).takeIf { it } }
        // Valid contacts at the region's address move on to ShowLoadingEffect.
        assertEquals(ContactEffect.ShowLoadingEffect, effects[2])
    }
}
