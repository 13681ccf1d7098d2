/*
 * Returns a copy of the list view state with isLoading false; setError applies it right after
 * sending an Error effect.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter

import app.args.filter.FilterListState as FilterListViewState

internal object ClearLoadingReducer : (FilterListViewState) -> FilterListViewState {
  override fun invoke(state: FilterListViewState): FilterListViewState =
    state.copy(isLoading = false)
}
