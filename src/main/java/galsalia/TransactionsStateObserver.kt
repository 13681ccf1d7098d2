/*
 * Reacts to paging load states of the transactions list by driving the fragment's loader, empty
 * state and error handling. Append errors are handled first, then refresh states; a refresh that
 * is still Loading changes nothing here.
 */
package galsalia

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.ErrorHandler
import ru.valvaro.android.feature_certificates.presentation.details.transactions.main.TransactionsListFragment

class TransactionsStateObserver(val fragment: TransactionsListFragment) :
    (CombinedLoadStates) -> Unit {

    override fun invoke(states: CombinedLoadStates) {

        with(states) {
            when (append) {
                is LoadState.Error -> {
                    fragment.hideLoader()
                    ErrorHandler.handleError(
                        (append as LoadState.Error).error,
                        fragment.requireContext(),
                        LoadType.APPEND
                    ) {
                        // The lambda given to ErrorHandler builds the fragment's error action from
                        // this same append error and runs it.
                        fragment.errorAction((append as LoadState.Error).error).invoke()
                    }
                }

                else -> {}
            }

            // Both checks run on every call, so when append and refresh have both failed, each
            // error is passed to ErrorHandler.
            when (refresh) {
                is LoadState.Error -> {
                    fragment.hideLoader()
                    fragment.updateEmptyState()
                    ErrorHandler.handleError(
                        (refresh as LoadState.Error).error,
                        fragment.requireContext(),
                        LoadType.REFRESH
                    ) {
                        fragment.errorAction((refresh as LoadState.Error).error).invoke()
                    }
                }
                is LoadState.NotLoading -> {
                    // A finished refresh hides the loader and lets the fragment update its empty
                    // state, whatever number of items it produced.
                    fragment.hideLoader()
                    fragment.updateEmptyState()
                }
                is LoadState.Loading -> {

                } else -> {}

            }
        }
    }
}
