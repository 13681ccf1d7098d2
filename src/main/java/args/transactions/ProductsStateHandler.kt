/*
 * Maps each paging load-state update onto the transactions list fragment, which owns the loader,
 * the no-data layout and the error action used here. Only append and refresh are inspected and
 * prepend is never read. Reporting calls requireContext, which throws on a detached fragment, so
 * updates must stop before the fragment detaches.
 */
package args.transactions

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.ErrorHandler
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TransactionsCommonListFragment
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TransactionsCommonListFragment.Companion.updateNoDataVisibility

class ProductsStateHandler(private val fragment: TransactionsCommonListFragment) : (CombinedLoadStates) -> Unit {

    override fun invoke(listenerState: CombinedLoadStates) {
        // Only an append error gets a reaction, so loading more pages shows no loader; the error
        // goes to ErrorHandler marked APPEND, with a callback that runs errorAction for it.
        listenerState.append.also { if (it is LoadState.Error) {
            fragment.run {
                hideLoader()
                ErrorHandler.handleError(it.error, requireContext(), LoadType.APPEND) {
                    errorAction(it.error).invoke()
                }
            }
        } }
        listenerState.refresh.also {
            // Loading shows the loader; a finished or failed refresh hides it and shows the
            // no-data layout when nothing came, and an error is then reported.
            if (it is LoadState.Loading) {
                fragment.showLoader()
            } else {
                fragment.run {
                    hideLoader()
                    updateNoDataVisibility()
                    if (it is LoadState.Error) {
                        ErrorHandler.handleError(it.error, requireContext(), LoadType.REFRESH) {
                            errorAction(it.error).invoke()
                        }
                    }
                }
            }
        }
    }
}
