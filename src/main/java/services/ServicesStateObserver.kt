/*
 * Listener for the adapter's combined load states. An append error hides the loader and passes the
 * error to ErrorHandler with ShowErrorAction as the callback. When a refresh finishes, by success
 * or error, the loader is hidden and the empty state is updated. A refresh error is also passed to
 * ErrorHandler, with RefreshErrorAction. A refresh still loading changes nothing.
 */
package services

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.ErrorHandler
import ru.valvaro.android.feature_services.presentation.main.ServicesListFragment

class ServicesStateObserver(
    private val fragment: ServicesListFragment
) : (CombinedLoadStates) -> Unit {

    override fun invoke(state: CombinedLoadStates) {
        // The append state is checked on its own, before the refresh state, so one call can handle
        // both an append error and a refresh result.
        val state2 = state.append
        if (state2 is LoadState.Error) {
            with(fragment) {

                hideLoader()

                val context = requireContext()
                val callback = ShowErrorAction(this, state2)
                ErrorHandler.handleError(state2.error, context, LoadType.APPEND, callback)
            }
        }
        val state3 = state.refresh
        // While refresh is Loading the loader stays as it is; the two branches below cover both
        // other LoadState kinds.
        if (state3 !is LoadState.Loading) {
            if (state3 is LoadState.NotLoading) {
                with(fragment) {
                    hideLoader()
                    updateEmptyState()
                }
            } else if (state3 is LoadState.Error) {
                with(fragment) {
                    hideLoader()
                    updateEmptyState()

                    val context = requireContext()
                    val callback = RefreshErrorAction(this, state3)
                    ErrorHandler.handleError(state3.error, context, LoadType.REFRESH, callback)
                }
            }
        }
    }
}
