/*
 * A reducer that ignores the current state and always returns Loading.
 */
package ru.valvaro.android.feature_service_history.presentation.list_filter

internal class SetLoadingStateReducer : (FilterState) -> FilterState {
    override fun invoke(state: FilterState): FilterState {
        return FilterState.Loading
    }
}
