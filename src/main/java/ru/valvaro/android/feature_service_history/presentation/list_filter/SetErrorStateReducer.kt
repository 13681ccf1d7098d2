/*
 * A reducer that ignores the current state and always returns Error.
 */
package ru.valvaro.android.feature_service_history.presentation.list_filter

internal class SetErrorStateReducer : (FilterState) -> FilterState {
    override fun invoke(state: FilterState): FilterState {
        return FilterState.Error
    }
}
