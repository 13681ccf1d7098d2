/*
 * Reducer that discards whatever state is current and always yields Loading.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

internal object SetLoadingState : (CardListState) -> CardListState {
    override fun invoke(currentState: CardListState): CardListState =
        CardListState.Loading
}
