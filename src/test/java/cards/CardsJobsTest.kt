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
import norbenor.RepositoryHolder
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
import ru.valvaro.android.feature_card_management.presentation.fio_list.CardsFioListViewModel
import ru.valvaro.android.feature_card_management.presentation.fio_list.FioListAction
import ru.valvaro.android.feature_card_management.presentation.fio_list.FioListEffect
import ru.valvaro.android.yanao.R
import stub.backend.StubBackend
import user.form.CardInfo2
import user.form.UserFormStore

/** The card jobs' view models against the stub backend, signed in as the data file's card holder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardsJobsTest {
    private val backend = StubBackend.start()
    private val token = backend.issueTokens("ivanov").short
    private val retrofit = retrofitFor(backend.baseUrl) { token }
    private val repository = CardManagementRepositoryImpl(
        retrofit.create(CardManagementApi::class.java), retrofit.create(TokenApi::class.java), retrofit.create(UserService::class.java)
    )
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

    private fun cardList() = CardListViewModel(CardsDataSourceImpl(repository), RepositoryWrapper(repository), session, form)

    private fun CardListViewModel.loaded() = (state.value as? CardListState.SuccessGetCards)?.list

    @Test
    fun cardsListShowsTheCardsAndThePageOfEach() {
        val vm = cardList()
        val effects = effectsOf(vm)
        vm.sendAction(CardsListEvent.ScreenShownEvent)
        await { vm.loaded() != null }
        assertEquals(listOf("2200 **** **** 1234", "2200 **** **** 5678", "2200 **** **** 9012"), vm.loaded()!!.map { it.cardNumber })
        assertEquals(listOf(R.drawable.ic_card_active, R.drawable.ic_card_inactive, R.drawable.ic_card_inactive), vm.loaded()!!.map { it.imageResource })
        assertEquals(listOf(false, false, true), vm.loaded()!!.map { it.isChild })

        vm.sendAction(CardsListEvent.OnPageChanged(0))
        await { effects.isNotEmpty() }
        val page = (effects.single() as CardListEffect.PageData).cardDataUI
        assertEquals(R.string.card_status_connected, page.statusText)
        assertEquals("Иванов Иван Петрович", page.ownerText)
        assertTrue(page.showResendLayout)
    }

    @Test
    fun actionsFollowTheCardStatus() {
        val vm = cardList()
        val effects = effectsOf(vm)
        vm.sendAction(CardsListEvent.ScreenShownEvent)
        await { vm.loaded() != null }
        // connected: the disable dialog first; a disabled card of an owner with an active card stays off
        vm.sendAction(CardsListEvent.OnActionBtnClick(0))
        vm.sendAction(CardsListEvent.OnActionBtnClick(1))
        // rejected: connected again through the params screen with its QR data
        vm.sendAction(CardsListEvent.OnActionBtnClick(2))
        await { effects.size == 3 }
        assertEquals(CardListEffect.NavigateBack, effects[0])
        assertTrue(effects[1] is CardListEffect.FailedActiveCardCheck)
        assertEquals(CardListEffect.NavigateToRestoreCardPage("QR-1003"), effects[2])

        // the dialog's button disables the card, then the other card of the owner can be connected
        val before = vm.loaded()
        vm.sendAction(CardsListEvent.OnDisconnectDialogBtnClick(0))
        await { vm.loaded() != null && vm.loaded() !== before }
        vm.sendAction(CardsListEvent.OnPageChanged(0))
        await { effects.size == 4 }
        assertEquals(CardStatus.DISABLED.titleRes, (effects[3] as CardListEffect.PageData).cardDataUI.statusText)
        val disabled = vm.loaded()
        vm.sendAction(CardsListEvent.OnActionBtnClick(1))
        await { vm.loaded() != null && vm.loaded() !== disabled }
        assertEquals(R.drawable.ic_card_active, vm.loaded()!![1].imageResource)
    }

    @Test
    fun newCardNumberIsCheckedThenSent() {
        val vm = cardList()
        val effects = effectsOf(vm)
        vm.sendAction(CardsListEvent.ScreenShownEvent)
        await { vm.loaded() != null }
        vm.sendAction(CardsListEvent.OnCardNumberEntered("2200", 0))
        await { effects.isNotEmpty() }
        assertEquals(CardListEffect.ValidationResultError(R.string.card_number_too_short_error), effects[0])

        val before = vm.loaded()
        vm.sendAction(CardsListEvent.OnCardNumberEntered("2200000000004321", 0))
        await { vm.loaded() !== before && vm.loaded() != null }
        assertEquals("2200 **** **** 4321", vm.loaded()!![0].cardNumber)
    }

    @Test
    fun claimStartsFromTheOwnersListAndFillsTheFormWithTheChosenOwner() {
        val vm = cardList()
        val effects = effectsOf(vm)
        vm.sendAction(CardsListEvent.OnAcceptClick)
        await { effects.isNotEmpty() }
        val owners = (effects.single() as CardListEffect.ShowFioList).list.fioList!!
        assertEquals(listOf("Иванов Иван Петрович" to false, "Иванова Мария Ивановна" to true), owners.map { it.fio to it.isChild })

        val fio = CardsFioListViewModel(CardsDataSourceImpl(repository), RepositoryHolder(repository), session, form)
        val fioEffects = effectsOf(fio)
        fio.sendAction(FioListAction.FioListLoaded(owners))
        fio.sendAction(FioListAction.SetChildSelected(true, owners[1].persId))
        await { fioEffects.isNotEmpty() }
        assertEquals(FioListEffect.ContinueEffect, fioEffects.single())
        assertEquals("Мария", form.userBaseInfo.firstName)
        assertEquals("654321", form.personalDetails.number)
    }

    @Test
    fun cardParamsAreCheckedByTheServerOrFilledFromTheQrCode() {
        val vm = CardParamsViewModel(CardDataSourceImpl(repository), form)
        val effects = effectsOf(vm)
        fun check(number: String, validity: String?) = vm.sendAction(CardParamsAction2.OnValidateCardInfo(CardInfo2(number, validity)))
        check("2200", "13/29")
        await { effects.size == 1 }
        val errors = effects[0] as CardParamsEffect.ValidationResultError
        assertEquals(R.string.card_number_too_short_error to R.string.card_date_error, errors.error.firstError to errors.error.secondError)
        check("2200000000001234", "12/29")
        await { effects.size == 2 }
        assertEquals(R.string.card_number_already_used_error, (effects[1] as CardParamsEffect.ShowCardNumberError).errorResId)
        check("4100000000001111", "12/29")
        await { effects.size == 3 }
        assertEquals(R.string.card_number_should_start_from_error, (effects[2] as CardParamsEffect.ShowCardNumberError).errorResId)
        check("2200000000007777", "12/29")
        await { effects.size == 4 }
        assertEquals(CardParamsEffect.ShowCardValid, effects[3])
        assertEquals("2200000000007777", form.cardInfo.cardNumber)

        vm.sendAction(CardParamsAction2.OnViewCreated("QR-1002"))
        await { vm.state.value is CardParamsState.Content }
        val filled = (vm.state.value as CardParamsState.Content).cardInfoHolder!!
        assertEquals(Triple("2200000000005678", "06/28", "QR-1002"), Triple(filled.cardNumber, filled.cardholder, filled.cardType))
    }
}
