/*
 * Reacts to the list's paging load states. An append error hides loading and goes to ErrorHandler
 * with LoadErrorLambda. A finished refresh hides loading and updates the empty views, and a failed
 * refresh does the same and then reports the error with ShowErrorLambda. The two checks are
 * independent, so one call can handle both.
 */
package ui.history

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.ErrorHandler
import ru.valvaro.android.feature_service_history.presentation.main.ServiceHistoryListFragment

class StatesLambda(private val fragment: ServiceHistoryListFragment) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        // The value is copied to a local so the is-check can smart-cast it, because a property
        // from another module cannot be smart-cast directly.
        val append = states.append
        if (append is LoadState.Error) {
            fragment.hideLoading()
            ErrorHandler.handleError(
                append.error,
                fragment.requireContext(),
                LoadType.APPEND,
                LoadErrorLambda(fragment, append))
        }
        when (val refresh = states.refresh) {
            is LoadState.NotLoading -> {
                fragment.hideLoading()
                fragment.updateEmptyViews()
            }
            is LoadState.Error -> {
                fragment.hideLoading()
                fragment.updateEmptyViews()
                ErrorHandler.handleError(
                    refresh.error,
                    fragment.requireContext(),
                    LoadType.REFRESH,
                    ShowErrorLambda(fragment, refresh))
            }
            // hideLoading is not called until refresh reaches NotLoading or Error.
            LoadState.Loading -> {}
        }
    }
}
