/*
 * Reducer that maps any state to Idle; the resend action uses it after an HTTP error.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

internal object SetIdleState : (CardListState) -> CardListState {
    override fun invoke(currentState: CardListState): CardListState =
        CardListState.Idle
}
