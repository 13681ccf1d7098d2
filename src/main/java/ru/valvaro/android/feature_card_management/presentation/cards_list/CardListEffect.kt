/*
 * Lists the one-off events the card list view model sends to the screen, separate from its lasting
 * state: errors, navigation targets, validation results and the data for the page now shown. A
 * null message is sent when no server description is available.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

import base.UiEffect
import app.carddata.CardDataUI
import ru.valvaro.android.feature_card_management.domain.entity.CardFioResponse

sealed interface CardListEffect : UiEffect {

    data class Error(val message: String?) : CardListEffect

    object ShowCardsEmpty : CardListEffect

    class ShowFioList(val list: CardFioResponse) : CardListEffect

    data class FailedActiveCardCheck(val message: String? = null) : CardListEffect

    data class CardResendError(val message: String?) : CardListEffect

    object ShowNoInternet : CardListEffect

    object ShowUnknownError : CardListEffect

    object NavigateBack : CardListEffect

    object NavigateToCardsHome : CardListEffect

    data class NavigateToRestoreCardPage(val qrData: String?) : CardListEffect

    data class ValidationResultError(val cardNumberError: Int?) : CardListEffect

    data class PageData(val cardDataUI: CardDataUI) : CardListEffect
}
