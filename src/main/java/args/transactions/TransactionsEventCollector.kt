/*
 * Dispatches each emitted ListState to the transactions fragment: a cleared state shows the
 * loader, the none state hides it, each list state hands its paging data to the seller, places or
 * products adapter, and the initial state does nothing. Values of any other type match no branch
 * and are dropped.
 */
package args.transactions

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.ListState
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TransactionsCommonListFragment

class TransactionsEventCollector<T>(private val fragment: TransactionsCommonListFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        with (fragment) {
            when (value) {
                is ListState.InitialState -> Unit
                is ListState.ClearedState -> showLoader()
                is ListState.TransactionsSellerList -> sellerAdapter.submitData((value as ListState.TransactionsSellerList).list)
                is ListState.TransactionsPlacesList -> placesAdapter.submitData((value as ListState.TransactionsPlacesList).list)
                is ListState.TransactionsProductsList -> productsAdapter.submitData((value as ListState.TransactionsProductsList).list)
                is ListState.NoneState -> hideLoader()
            }
        }
    }
}
