/*
 * Drives the card list screen. UI events arrive through handleAction, which reads the card at the
 * event's position from the cached cards list, calls the data source and answers with a new
 * CardListState, a one-off CardListEffect, or both. refreshCards is the only place in this class
 * that assigns cards and publishes SuccessGetCards, and both status-change flows call it again on
 * success, so positions in later events refer to the list as last loaded. Request outcomes are
 * mapped by ApiResult variant to showError, showNoInternet or showNoCards, each ending in Idle
 * state. Every request runs in viewModelScope, so it stops when the view model is cleared.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import card.CardStatus
import app.carddata.CardDataUI
import app.carddata.CardEntry
import app.carddata.CardImageData
import app.cards.data.CardsDataSource
import kotlinx.coroutines.launch
import norbenor.RepositoryWrapper
import network.result.ApiResult
import ru.valvaro.android.core_network.model.ErrorResponse
import ru.valvaro.android.feature_card_management.domain.entity.CardFioResponse
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardChangeStatusRequest
import ru.valvaro.android.feature_card_management.presentation.card_new.params.CardParamsAction
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession
import user.form.CardInfo2
import user.form.UserFormStore
import card.validation.CardFormValidator
import java.util.UUID

class CardListViewModel(
    internal val useCase: CardsDataSource,
    internal val getFioListUseCase: RepositoryWrapper,
    internal val sessionHolder: AuthSession,
    internal val claimHolder: UserFormStore
) : BaseViewModel<CardListState, CardsListEvent, CardListEffect>() {

    /**
     * Card entries from the last successful non-empty refresh, in server order after nulls are
     * dropped. It is left unchanged when a refresh fails or returns an empty list. Every handler
     * indexes it by action.position, so a position outside it throws IndexOutOfBoundsException.
     */
    internal var cards: List<CardEntry> = emptyList()

    private val validator = CardFormValidator()

    override fun createInitialState(): CardListState {
        return CardListState.Idle
    }

    override fun handleAction(action: CardsListEvent) {
        when (action) {
            is CardsListEvent.ScreenShownEvent -> {
                // Loading is set before the coroutine starts, so the screen shows progress at
                // once.
                setState { CardListState.Loading }
                viewModelScope.launch {
                    refreshCards()
                }
            }

            is CardsListEvent.OnActionBtnClick -> {
                val card = cards[action.position]
                // colorRes is read as the card's status code here; statuses other than CONNECTED,
                // REJECTED and DISABLED do nothing.
                when (CardStatus.fromCode(card.colorRes)) {
                    CardStatus.CONNECTED -> {
                        sendEffect { CardListEffect.NavigateBack }
                    }

                    CardStatus.REJECTED -> {
                        // A card whose key is shared with an active card is neither restored nor
                        // re-enabled; the screen gets FailedActiveCardCheck instead.
                        if (isDuplicateCard(card)) {
                            sendEffect { CardListEffect.FailedActiveCardCheck() }
                        } else {
                            // The card's title goes to the restore page; the status-change
                            // requests use the same value as qrData.
                            sendEffect { CardListEffect.NavigateToRestoreCardPage(card.title) }
                        }
                    }

                    CardStatus.DISABLED -> {
                        if (isDuplicateCard(card)) {
                            sendEffect { CardListEffect.FailedActiveCardCheck() }
                        } else {
                            viewModelScope.launch {
                                val selectedCard = cards[action.position]
                                setState { CardListState.Loading }

                                // The card is identified by its title as qrData. On success the
                                // whole list is reloaded rather than patched, so the screen shows
                                // the status the server now holds.
                                val cardStatusRequest = CardChangeStatusRequest(
                                    qrData = selectedCard.title,
                                    status = 5
                                )

                                val response = useCase.changeCardStatus(cardStatusRequest)
                                // Each non-success variant sends one effect and leaves the state
                                // Idle, which replaces the Loading set above.
                                when (response) {
                                    is ApiResult.Success -> {
                                        refreshCards()
                                    }

                                    is ApiResult.HttpError -> {
                                        showError(response.error)
                                    }

                                    is ApiResult.Loading -> {
                                        showNoInternet()
                                    }

                                    is ApiResult.Failure -> {
                                        showError(null)
                                    }

                                    is ApiResult.Idle -> {
                                        showNoCards()
                                    }
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }

            is CardsListEvent.OnPageChanged -> {
                // Sends the CardDataUI built in refreshCards for the page now shown, with its
                // status texts, colours and flags.
                val cardData = cards[action.position].card
                sendEffect { CardListEffect.PageData(cardData) }
            }

            is CardsListEvent.OnCardNumberEntered -> {
                // The entered number is validated as a CardInfo2 with a fixed cardType. Only
                // FieldErrors and IdleAction are acted on; any other result sends nothing.
                val cardInfo = CardInfo2(
                    cardNumber = action.cardNumber,
                    cardType = "6"
                )
                val reportFieldState = validator.validateCardForm(cardInfo)

                if (reportFieldState is CardParamsAction.FieldErrors) {
                    sendEffect {
                        CardListEffect.ValidationResultError(reportFieldState.firstError)
                    }
                } else if (reportFieldState is CardParamsAction.IdleAction) {
                    val card = cards[action.position]
                    viewModelScope.launch {
                        val res = useCase.resendCardNumber(
                            card = card,
                            phone = sessionHolder.getAuthData().contacts?.phone?.replace(" ", "")
                                ?.replace("-", "")
                                ?.replace("(", "")
                                ?.replace(")", "")
                                ?: "",
                            newCardNumber = action.cardNumber
                        )
                        // Only Success leaves the screen. An HttpError passes on the server
                        // description, and every other variant sends CardResendError(null).
                        if (res is ApiResult.Success) {
                            sendEffect { CardListEffect.NavigateToCardsHome }
                        } else {
                            if (res is ApiResult.HttpError)
                                sendEffect { CardListEffect.CardResendError(res.error?.description) }
                            else
                                sendEffect { CardListEffect.CardResendError(null) }
                        }
                    }
                }
            }

            is CardsListEvent.OnDisconnectDialogBtnClick -> {
                viewModelScope.launch {
                    val selectedCard = cards[action.position]
                    setState { CardListState.Loading }

                    // This is the same flow as re-enabling a disabled card, but it sends status 6
                    // and runs no duplicate check first.
                    val cardStatusRequest = CardChangeStatusRequest(
                        qrData = selectedCard.title,
                        status = 6
                    )

                    val response = useCase.changeCardStatus(cardStatusRequest)
                    when (response) {
                        is ApiResult.Success -> {
                            refreshCards()
                        }

                        is ApiResult.HttpError -> {
                            showError(response.error)
                        }

                        is ApiResult.Loading -> {
                            showNoInternet()
                        }

                        is ApiResult.Failure -> {
                            showError(null)
                        }

                        is ApiResult.Idle -> {
                            showNoCards()
                        }
                    }
                }
            }

            is CardsListEvent.OnAcceptClick -> {
                viewModelScope.launch { loadFioList() }
            }
        }
    }

    private suspend fun refreshCards() {
        when (val response = useCase.getCards()) {
            is ApiResult.Success -> {
                val resp = response.data
                // Null entries are dropped before the empty check, so [null] gives the Empty
                // state. A null body or null list is treated as an error instead.
                val cardList = resp?.list?.filterNotNull()
                if (resp == null || cardList == null) {
                    showError(null)
                } else if (cardList.isEmpty()) {
                    setState { CardListState.Empty }
                } else {
                    val cardEntryList = cardList.map { card ->
                        val status = CardStatus.fromCode(card.status)
                        // A missing encrypted flag counts as true, so emulation resend is enabled
                        // only when the server sends encrypted = false for a CONNECTED card.
                        val encrypted = card.encrypted ?: true

                        val enableEmulResend = if (!encrypted && status == CardStatus.CONNECTED) {
                            true
                        } else false

                        val showTestRespond = if (status == CardStatus.CONNECTED) {
                            true
                        } else false

                        // Display fields fall back to "-" for a missing fio or date, while the raw
                        // fio is still passed as the last argument. A missing status is stored as
                        // -1.
                        CardEntry(
                            CardDataUI(
                                status.titleRes,
                                status.actionRes,
                                status.commentRes,
                                status.colorRes,
                                status.backgroundColorRes,
                                status.accentColorRes,
                                card.fio ?: "-",
                                showTestRespond,
                                card.comment,
                                card.modifiedDate ?: "-",
                                enableEmulResend
                            ),
                            card.qrData,
                            card.cardNumber,
                            card.status ?: -1,
                            card.isChild ?: false,
                            card.fio
                        )
                    }
                    // The new list replaces cards before the state is published, so pager
                    // positions from the screen match the entries.
                    cards = ArrayList(cardEntryList)
                    // Images keep the order of cards. A card with no title gets a random UUID as
                    // its id, which changes on every refresh.
                    val cardImages = cardEntryList.map {
                        val imgRes =
                            if (CardStatus.fromCode(it.colorRes) == CardStatus.CONNECTED) {
                                R.drawable.ic_card_active
                            } else {
                                R.drawable.ic_card_inactive
                            }
                        CardImageData(
                            imageResource = imgRes,
                            id = it.title ?: UUID.randomUUID().toString(),
                            cardNumber = it.subtitle,
                            isChild = it.enabled
                        )
                    }
                    setState { CardListState.SuccessGetCards(cardImages) }
                }
            }

            is ApiResult.HttpError -> {
                showError(response.error)
            }

            is ApiResult.Loading -> {
                showNoInternet()
            }

            is ApiResult.Failure -> {
                showError(null)
            }

            is ApiResult.Idle -> {
                showNoCards()
            }
        }
    }

    /**
     * Marks a key active once any card with that key has code 5 or 1; the earlier true value keeps
     * it active. For example, cards A(1) and A(3) give A to true, so checking A(3) returns true.
     * Null or blank keys are never stored, so such a card returns false.
     */
    private fun isDuplicateCard(cardEntry: CardEntry): Boolean {
        val map = linkedMapOf<String?, Boolean>()
        cards.forEach {
            val key = it.key
            if (!key.isNullOrBlank()) {
                // status codes 5 and 1 mark a card as active
                val isActiveCard =
                    map[key] == true || it.colorRes == 5 || it.colorRes == 1
                map[key] = isActiveCard
            }
        }
        return map[cardEntry.key] ?: false
    }

    /**
     * A null response sends Error(null). The effect is sent before the state returns to Idle.
     */
    internal fun showError(response: ErrorResponse?) {
        sendEffect { CardListEffect.Error(response?.description) }
        setState { CardListState.Idle }
    }

    /**
     * A successful response with the expected data leaves the state at Loading; every other
     * outcome resets it to Idle.
     */
    private suspend fun loadFioList() {
        setState { CardListState.Loading }

        // The list is fetched through the wrapper's repository, not through the cards data source.
        val fioList = getFioListUseCase.repository.getFioList()

        when (fioList) {
            is ApiResult.Success<*> -> {
                (fioList.data as? CardFioResponse)?.let {
                    setState {
                        CardListState.Loading
                    }
                    sendEffect {
                        CardListEffect.ShowFioList(it)
                    }
                } ?: setState { CardListState.Idle }
            }

            is ApiResult.HttpError -> {
                // HttpError and every other non-success variant are handled the same way: Idle
                // state plus ShowUnknownError.
                setState {
                    CardListState.Idle
                }
                sendEffect {
                    CardListEffect.ShowUnknownError
                }
            }

            else -> {
                setState {
                    CardListState.Idle
                }
                sendEffect {
                    CardListEffect.ShowUnknownError
                }
            }
        }
    }

    internal fun showNoCards() {
        // This is reached when a request returns ApiResult.Idle. It sends ShowUnknownError and
        // leaves the state Idle.
        sendEffect { CardListEffect.ShowUnknownError }
        setState { CardListState.Idle }
    }

    internal fun showNoInternet() {
        // This is reached when a request returns ApiResult.Loading.
        sendEffect { CardListEffect.ShowNoInternet }
        setState { CardListState.Idle }
    }

    private companion object
}
