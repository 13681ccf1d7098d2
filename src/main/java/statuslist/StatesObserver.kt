package statuslist

import app.core_ui.listeners.ErrorHandler
import androidx.paging.LoadState
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadType
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListFragment

internal class StatesObserver(
    private val fragment: StatusesListFragment
) : (CombinedLoadStates) -> Unit {

    /**
     * Shows progress and errors for the append and refresh load states.
     */
    override fun invoke(states: CombinedLoadStates) {
        val append = states.append

        // Append errors are handled independently of refresh, so both can be reported in one call.
        if (append is LoadState.Error) {
            fragment.hideLoader()
            ErrorHandler.handleError(
                append.error,
                fragment.requireContext(),
                LoadType.APPEND,
                ShowErrorCallback(fragment, append)
            )
        }


        val refresh = states.refresh

        // A finished refresh hides the loader and shows the no-data layout when nothing came.
        if (refresh is LoadState.NotLoading) {
            fragment.hideLoader()
            with(StatusesListFragment) { fragment.updateNoDataVisibility() }
        } else if (refresh is LoadState.Loading) {
            fragment.showLoader()
        } else if (refresh is LoadState.Error) {
            // An error ends the loading as a finished refresh does, then hands the error to the
            // handler with type REFRESH.
            fragment.hideLoader()
            with(StatusesListFragment) { fragment.updateNoDataVisibility() }
            ErrorHandler.handleError(
                refresh.error,
                fragment.requireContext(),
                LoadType.REFRESH,
                ShowRefreshErrorCallback(fragment, refresh)
            )
        }
    }

}
