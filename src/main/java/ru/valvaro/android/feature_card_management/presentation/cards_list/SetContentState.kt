/*
 * Reducer that discards whatever state is current and always yields Idle.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

internal object SetContentState : (CardListState) -> CardListState {
    override fun invoke(currentState: CardListState): CardListState =
        CardListState.Idle
}
