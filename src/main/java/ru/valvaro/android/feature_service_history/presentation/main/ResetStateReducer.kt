/*
 * Ignores the state it is given and always returns ServiceHistoryState.Loading.
 */
package ru.valvaro.android.feature_service_history.presentation.main

internal class ResetStateReducer : (ServiceHistoryState) -> ServiceHistoryState {
    override fun invoke(state: ServiceHistoryState): ServiceHistoryState = ServiceHistoryState.Loading
}
