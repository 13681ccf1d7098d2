/*
 * Reducer that discards whatever state is current and always yields Empty.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

internal object SetEmptyState : (CardListState) -> CardListState {
    override fun invoke(currentState: CardListState): CardListState =
        CardListState.Empty
}
