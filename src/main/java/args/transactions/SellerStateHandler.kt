package args.transactions

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.ErrorHandler
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TransactionsCommonListFragment

class SellerStateHandler(private val fragment: TransactionsCommonListFragment) : (CombinedLoadStates) -> Unit {

    override fun invoke(listenerState: CombinedLoadStates) {
        // Only append errors get a reaction; append loading and completion leave the screen
        // unchanged.
        listenerState.append.also { if (it is LoadState.Error) {
            fragment.run {
                hideLoading()
                ErrorHandler.handleError(it.error, requireContext(), LoadType.APPEND) {
                    createErrorDialog(it.error).show()
                }
            }
        } }
        listenerState.refresh.also {
            // The idle refresh state with more pages pending is skipped. An idle state with the
            // end reached passes this check but matches neither branch below.
            if (it != LoadState.NotLoading(endOfPaginationReached = false)) {
                if (it is LoadState.Loading) {
                    fragment.run {
                        hideLoading()
                        showRefreshLoading()
                    }
                }
                else if (it is LoadState.Error) {
                    fragment.run {
                        hideLoading()
                        // On error the refresh indicator is shown, as for loading, before the
                        // error is reported.
                        showRefreshLoading()
                        ErrorHandler.handleError (it.error, requireContext(), LoadType.REFRESH){
                            createErrorDialog(it.error).show()
                        }
                    }
                }
            }
        }
    }
}
