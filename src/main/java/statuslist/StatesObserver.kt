package statuslist

import app.core_ui.listeners.ErrorHandler
import androidx.paging.LoadState
import app.paging.LoadType
import app.paging.UiState
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListFragment

internal class StatesObserver(
    private val fragment: StatusesListFragment
) : (UiState) -> Unit {

    /**
     * Shows progress and errors for the append and refresh load states.
     */
    override fun invoke(states: UiState) {
        val append = states.append

        // Append errors are handled independently of refresh, so both can be reported in one call.
        if (append is LoadState.Error) {
            fragment.showProgress()
            ErrorHandler.handleError(
                error = append.error,
                context = fragment.requireContext(),
                type = LoadType.APPEND,
                onCancel = ShowErrorCallback(fragment, append)
            )
        }


        val refresh = states.refresh

        // An idle refresh needs no UI change. The append handling above has already run.
        if (refresh == LoadState.NotLoading) {

        } else if (refresh is LoadState.Loading) {
            fragment.showProgress()
            StatusesListFragment.showLoadingIndicator(fragment)
        } else if (refresh is LoadState.Error) {
            // An error shows the same indicators as loading, then hands the error to the handler
            // with type REFRESH.
            fragment.showProgress()
            StatusesListFragment.showLoadingIndicator(fragment)
            ErrorHandler.handleError(
                error = refresh.error,
                context = fragment.requireContext(),
                type = LoadType.REFRESH,
                onCancel = ShowRefreshErrorCallback(fragment, refresh)
            )
        }
    }

}
