package args.transactions

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.ListState
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TransactionsCommonListFragment

/**
 * T is unconstrained, so a value that is not one of the listed ListState types matches no branch
 * and is ignored.
 */
class TransactionsEventCollector<T>(private val fragment: TransactionsCommonListFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        with (fragment) {
            // InitialState does nothing. NoneState only hides loading and leaves the adapter
            // contents as they are.
            when (value) {
                is ListState.InitialState -> Unit
                is ListState.ClearedState -> clearAdapters()
                is ListState.SellerListState -> sellerAdapter.submitData((value as ListState.SellerListState).list)
                is ListState.PlacesListState -> placesAdapter.submitData((value as ListState.PlacesListState).list)
                is ListState.ProductsListState -> productsAdapter.submitData((value as ListState.ProductsListState).list)
                is ListState.NoneState -> hideLoading()
            }
        }
    }
}
