/*
 * Reacts to the list's combined paging load states. An append error hides the loader and passes
 * the error to ErrorHandler with a retry-style action. A refresh that finishes hides the loader
 * and updates the empty views. A refresh error also reports the error to ErrorHandler. Other
 * states do nothing.
 */
package wiring

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.ErrorHandler
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.main.AvailableEventsListFragment

class HandleStatesLambda(private val fragment: AvailableEventsListFragment) : (CombinedLoadStates) -> Unit {
        override fun invoke(states: CombinedLoadStates) {
            // The Error branch smart-casts result, so the action below always receives an Error.
            when (val result = states.append) {
                is LoadState.Error -> {
                    AvailableEventsListFragment.hideLoader(fragment)
                    ErrorHandler.handleError(
                        result.error,
                        fragment.requireContext(),
                        LoadType.APPEND,
                        ShowAppendErrorAction(fragment, result)
                    )
                }
                else -> {

                }
            }
            when (val result = states.refresh) {
                // NotLoading compares by its end-of-pagination flag, so a refresh with the end
                // reached is matched here and ignored; only NotLoading(false) reaches the next
                // branch.
                LoadState.NotLoading(true) -> {

                }
                // A finished refresh hides the loader and recomputes the empty views.
                is LoadState.NotLoading -> {
                    AvailableEventsListFragment.hideLoader(fragment)
                    AvailableEventsListFragment.updateEmptyViews(fragment)
                }
                is LoadState.Error -> {
                    // Views are updated before the error is reported, even when the refresh fails.
                    AvailableEventsListFragment.hideLoader(fragment)
                    AvailableEventsListFragment.updateEmptyViews(fragment)
                    ErrorHandler.handleError(
                        result.error,
                        fragment.requireContext(),
                        LoadType.REFRESH,
                        ShowRefreshErrorAction(fragment, result)
                    )
                }
                else -> {

                }
            }
        }
    }
