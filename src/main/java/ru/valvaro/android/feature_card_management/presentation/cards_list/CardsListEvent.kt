/*
 * Lists the user actions on the cards list screen that the fragment passes to the view model; most
 * carry the ViewPager2 page position they apply to.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

import base.UiEvent

sealed interface CardsListEvent : UiEvent {
    /**
     * This is a plain class rather than a data class, so two instances with equal values are still
     * unequal under equals.
     */
    class OnCardNumberEntered(val cardNumber: String, val position: Int) : CardsListEvent

    data class OnDisconnectDialogBtnClick(val position: Int) : CardsListEvent

    data class OnActionBtnClick(val position: Int) : CardsListEvent

    object OnAcceptClick : CardsListEvent

    object ScreenShownEvent : CardsListEvent

    data class OnPageChanged(val position: Int) : CardsListEvent
}
