/*
 * Drives the card parameters screen by turning OnViewCreated into an optional QR-based card
 * lookup, and OnValidateCardInfo into local validation followed, when needed, by a server check of
 * the card number. Results reach the UI as CardParamsState updates plus one-off CardParamsEffect
 * events, through BaseViewModel's setState, sendEffect and setEffect. Validated cards are written
 * into the UserFormStore before the server check, and QR-loaded cards after their lookup succeeds.
 * The isEditable flag links the two actions: once a QR lookup fills the form it turns false, and
 * later OnViewCreated calls stop fetching. Every network branch ends in Idle, Unavailable or
 * Content state, with failures passing through showError.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.params

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import user.form.CardInfo2
import user.form.UserFormStore
import kotlinx.coroutines.launch
import network.result.ApiResult
import card.management.repository.CardDataSource
import card.validation.CardFormValidator
import java.text.SimpleDateFormat
import java.util.Locale
import ru.valvaro.android.yanao.R

class CardParamsViewModel(
    private val useCase: CardDataSource,
    val claimHolder: UserFormStore
) : BaseViewModel<CardParamsState, CardParamsAction2, CardParamsEffect>() {

    /**
     * Validator whose validateCardForm result decides between reporting field errors and accepting
     * the form.
     */
    val cardMapper = CardFormValidator()
    /**
     * True until a QR lookup succeeds; while false, OnViewCreated no longer fetches card data and
     * only emits Content.
     */
    var isEditable = true

    /**
     * The screen starts in Idle until OnViewCreated or a validation request arrives.
     */
    override fun createInitialState(): CardParamsState = CardParamsState.Idle

    override fun handleAction(action: CardParamsAction2) {
        when (action) {
            is CardParamsAction2.OnValidateCardInfo -> {
                val cardInfoHolder = action.cardInfoHolder
                // validateCardForm returns a CardParamsAction; FieldErrors is forwarded to the
                // screen unchanged, and IdleAction means the form passed.
                when (val action = cardMapper.validateCardForm(cardInfoHolder)) {
                    is CardParamsAction.FieldErrors -> {
                        sendEffect(CardParamsEffect.ValidationResultError(action))
                    }
                    is CardParamsAction.IdleAction -> {
                        // Валидация прошла, сохраняем данные
                        claimHolder.applyState(cardInfoHolder)

                        // A card with cardType set, as the QR lookup sets it from the response's
                        // qrData, is accepted at once without a checkCard request.
                        if (cardInfoHolder.cardType != null) {
                            sendEffect(CardParamsEffect.ShowCardValid)
                            setState { CardParamsState.Unavailable }
                            // Returning here leaves handleAction before the coroutine below is
                            // launched, so no Loading state is shown.
                            return
                        }

                        // The server check runs in viewModelScope, so it is cancelled with the
                        // view model; Loading stays until one of the result branches replaces it.
                        viewModelScope.launch {
                            setState { CardParamsState.Loading }

                            when (val result = useCase.checkCard(cardInfoHolder.cardNumber)) {
                                is ApiResult.Success -> {
                                    val data = result.data
                                    if (data != null) {
                                        // ok must be exactly true; false or null both go to the
                                        // status mapping below.
                                        if (data.ok == true) {
                                            sendEffect(CardParamsEffect.ShowCardValid)
                                            setState { CardParamsState.Unavailable }
                                        } else {
                                            // Maps the response status to a message resource: for
                                            // example, status 403 gives
                                            // card_number_has_been_used_error, while 500 or a null
                                            // status falls to app_network_receive_error. The raw
                                            // server message travels alongside the resource id.
                                            val errorResId = when (data.status) {
                                                401 -> R.string.card_number_already_used_error
                                                403 -> R.string.card_number_has_been_used_error
                                                451 -> R.string.card_number_should_start_from_error
                                                else -> R.string.app_network_receive_error
                                            }
                                            sendEffect(
                                                CardParamsEffect.ShowCardNumberError(
                                                    message = data.message,
                                                    errorResId = errorResId
                                                )
                                            )
                                            setState { CardParamsState.Idle }
                                        }
                                    } else {
                                        showError(null)
                                    }
                                }

                                is ApiResult.HttpError -> {
                                    // The server error description is shown when the error body is
                                    // present; otherwise the message is null.
                                    val error = result.error
                                    showError(error?.description)
                                }

                                is ApiResult.Failure -> {
                                    showError(null)
                                }

                                is ApiResult.Loading -> {
                                    // A Loading result resets state to Idle and signals loading
                                    // only through the ShowLoading effect.
                                    setState { CardParamsState.Idle }
                                    sendEffect(CardParamsEffect.ShowLoading)
                                }

                                is ApiResult.Idle -> {
                                    sendEffect(CardParamsEffect.NavigateBack)
                                    setState { CardParamsState.Idle }
                                }
                            }
                        }
                    }
                }
            }

            is CardParamsAction2.OnViewCreated -> {
                val qrData = action.qrData
                // The lookup runs only for present QR data while the form is still editable;
                // otherwise the else branch at the end is taken.
                if (qrData != null && isEditable) {
                    viewModelScope.launch {
                        setState { CardParamsState.Loading }

                        when (val result = useCase.fetchCardInfo(qrData)) {
                            is ApiResult.Success -> {
                                val data = result.data
                                if (data != null) {
                                    // Извлекаем месяц и год из dateTo
                                    val expiryDate = data.dateTo?.let { dateStr ->
                                        try {
                                            // Converts dateTo from day.month.year to
                                            // month/two-digit year, so 25.12.2027 becomes 12/27; a
                                            // null dateTo, a null parse result or a parse
                                            // exception yields an empty string.
                                            val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                                            val parsedDate = sdf.parse(dateStr)
                                            if (parsedDate != null) {
                                                val sdfExpiry = SimpleDateFormat("MM/yy", Locale.getDefault())
                                                sdfExpiry.format(parsedDate)
                                            } else {
                                                ""
                                            }
                                        } catch (e: Exception) {
                                            ""
                                        }
                                    } ?: ""

                                    // Получаем номер карты из ответа
                                    val cardNumber = data.cardNumber ?: ""

                                    // The MM/yy string is stored as cardholder and the response's
                                    // qrData as cardType, which later makes OnValidateCardInfo
                                    // skip the server check.
                                    val cardInfoHolder = CardInfo2(
                                        cardNumber = cardNumber,
                                        cardholder = expiryDate,
                                        cardType = data.qrData
                                    )

                                    // The loaded card is written to the shared form store as well
                                    // as being put into the screen state.
                                    claimHolder.applyState(cardInfoHolder)

                                    // Blocks any further QR lookup for this view model instance.
                                    isEditable = false

                                    // Content carries the loaded card with isSaved set to true.
                                    setState { CardParamsState.Content(cardInfoHolder = cardInfoHolder, isSaved = true) }
                                } else {
                                    showError(null)
                                }
                            }

                            is ApiResult.HttpError -> {
                                val error = result.error
                                showError(error?.description)
                            }

                            is ApiResult.Loading -> {
                                setState { CardParamsState.Idle }
                                setEffect { CardParamsEffect.ShowLoading }
                            }

                            is ApiResult.Failure -> {
                                showError(null)
                            }

                            is ApiResult.Idle -> {
                                setEffect { CardParamsEffect.NavigateBack }
                                setState { CardParamsState.Idle }
                            }
                        }
                    }
                } else {
                    // With no QR data this yields an empty Content with isSaved false; with QR
                    // data after a successful lookup it yields Content without a card and with
                    // isSaved true.
                    setState { CardParamsState.Content(isSaved = qrData != null) }
                }
            }
        }
    }

    override fun onCleared() {
    }

    /**
     * Shared failure path: state goes back to Idle first, then an Error effect carries the
     * message, which is null when no description is available.
     */
    private fun showError(message: String?) {
        setState { CardParamsState.Idle }
        setEffect { CardParamsEffect.Error(message) }
    }

    private companion object
}
