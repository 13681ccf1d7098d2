/*
 * Reducer that replaces any list state with Loading, ignoring the current one.
 */
package ru.valvaro.android.feature_certificates.presentation.main

object ResetStateReducer : (ListState) -> ListState {
    override fun invoke(state: ListState): ListState = ListState.Loading
}
