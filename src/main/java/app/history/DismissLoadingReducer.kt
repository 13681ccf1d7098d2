/*
 * Reducer that drops any incoming state and returns one with loading cleared.
 */
package app.history

val DismissLoadingReducer: (ServiceHistoryRateState) -> ServiceHistoryRateState = {
    ServiceHistoryRateState(loading = false)
}
