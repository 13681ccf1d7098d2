/*
 * Sends a resend request built from the card entry and the entered number. It then maps the API
 * result to navigation, error effects or state changes.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardInfo
import ru.valvaro.android.feature_card_management.domain.entity.cards_list.CardResendRequest
import app.carddata.CardEntry
import network.result.ApiResult

internal suspend fun CardListViewModel.resendCardNumberAction(
    cardHolder: CardEntry,
    cardNumber: CardsListEvent.OnCardNumberEntered
) {
    // The entry's title goes into qrData and the entered number into cardNumber, and both are
    // wrapped in a CardResendRequest.
    val claimInfo = CardInfo(
        qrData = cardHolder.title,
        cardNumber = cardNumber.cardNumber
    )
    val cardInfo = CardResendRequest(cardInfo = claimInfo)

    updateState { CardListState.Loading }
    when (val result = useCase.resendCard(requestBody = cardInfo)) {
        is ApiResult.Success -> {sendEffect {
            CardListEffect.NavigateToCardsHome}
        }
        is ApiResult.Idle -> showNoCards()
        is ApiResult.HttpError -> {
            // On an HTTP error, the server message, which may be null, is shown through a
            // CardResendError effect after the state returns to Idle.
            val message = result.error?.message
            val errorMessageEffect: () -> CardListEffect = ErrorMessageEffect(message = message)
            updateState(SetIdleState)
            sendEffect(errorMessageEffect)
        }
        is ApiResult.Loading -> showNoInternet()
        is ApiResult.Failure -> showError(null)
    }
}
