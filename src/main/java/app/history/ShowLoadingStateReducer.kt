/*
 * Reducer that returns a state with loading turned on, whatever its input.
 */
package app.history

val ShowLoadingStateReducer: (ServiceHistoryRateState) -> ServiceHistoryRateState = {
    ServiceHistoryRateState(loading = true)
}
