/*
 * Collects TransactionsListState values for the transactions fragment. Idle hides the loader,
 * Loading shows it, and TransactionsList hands its paging data to the fragment's adapter; other
 * states are ignored.
 */
package galsalia

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_certificates.presentation.details.transactions.main.TransactionsListFragment
import ru.valvaro.android.feature_certificates.presentation.details.transactions.main.TransactionsListState

class TransactionsUiStateCollector(val fragment: TransactionsListFragment) :
    FlowCollector<TransactionsListState> {

    override suspend fun emit(value: TransactionsListState) {
        when (value) {
            is TransactionsListState.Idle -> {
                fragment.hideLoader()
            }

            is TransactionsListState.Loading -> {
                fragment.showLoader()
            }

            is TransactionsListState.TransactionsList -> {
                // submitData suspends while the adapter presents this PagingData, so emit does not
                // return at once.
                fragment.adapter.submitData(value.list)
            }
            else -> {}

        }
    }
}
