/*
 * Reducer returning a fresh non-loading state, whatever state it is given.
 */
package app.history

val ResetLoadingStateReducer: (ServiceHistoryRateState) -> ServiceHistoryRateState = {
    ServiceHistoryRateState(loading = false)
}
