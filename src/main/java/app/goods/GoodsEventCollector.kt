/*
 * Routes goods list states to the fragment: the list state submits paged data to goodsAdapter,
 * LoadingState hides and ProgressState shows the loading indicator, and EmptyState does nothing.
 */
package app.goods

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_certificates.presentation.details.goods.GoodsListFragment
import ru.valvaro.android.feature_certificates.presentation.details.goods.GoodsListState

class GoodsEventCollector<T>(private val fragment: GoodsListFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException if a value is not a GoodsListState.
        when (val state = value as GoodsListState) {
            is GoodsListState.CertificatesGoodsList -> fragment.goodsAdapter.submitData(state.list)
            is GoodsListState.EmptyState -> return
            is GoodsListState.LoadingState -> fragment.hideLoading()
            is GoodsListState.ProgressState -> fragment.showLoading()
        }
    }
}
