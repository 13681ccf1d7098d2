/*
 * Reacts to paging load states for the record history list. Append and refresh errors stop loading
 * and go to ErrorHandler with a callback that runs the fragment's error action. A refresh error or
 * a finished refresh also calls updateNoDataVisibility.
 */
package app.recordhistory

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.ErrorHandler
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.main.RecordHistoryListFragment

class StateRenderer(
    private val fragment: RecordHistoryListFragment
): Function1<CombinedLoadStates, Unit> {
    override fun invoke(states: CombinedLoadStates) {

        // Append is checked before refresh, so one update carrying both errors reports both,
        // append first.
        when (val result = states.append) {
            is LoadState.Error -> {
                fragment.stopLoading()

                ErrorHandler.handleError(
                    e = result.error,
                    context = fragment.requireContext(),
                    loadType = LoadType.APPEND,
                    callback = ShowLoadErrorAction(fragment, result)
                )
            }
            else -> {

            }
        }

        when (val result = states.refresh) {
            // A refresh still in flight changes nothing, leaving the loading indicator as it is.
            LoadState.Loading -> {

            }
            is LoadState.Error -> {
                fragment.stopLoading()
                fragment.updateNoDataVisibility()

                ErrorHandler.handleError(
                    e = result.error,
                    context = fragment.requireContext(),
                    loadType = LoadType.REFRESH,
                    callback = ShowRefreshErrorAction(fragment, result)
                )
            }
            is LoadState.NotLoading -> {
                fragment.stopLoading()
                fragment.updateNoDataVisibility()
            }
        }

    }

}
