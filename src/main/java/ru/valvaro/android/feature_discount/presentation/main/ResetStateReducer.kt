/*
 * Reduces any state to EmptyState, ignoring the input, which clears the list.
 */
package ru.valvaro.android.feature_discount.presentation.main

object ResetStateReducer : (DiscountListState) -> DiscountListState {
    override fun invoke(state: DiscountListState): DiscountListState {
        return DiscountListState.EmptyState
    }
}
