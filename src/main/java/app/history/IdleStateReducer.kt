/*
 * Reducer that ignores its input and yields a state with loading off.
 */
package app.history

val IdleStateReducer: (ServiceHistoryRateState) -> ServiceHistoryRateState = {
    ServiceHistoryRateState(loading = false)
}
