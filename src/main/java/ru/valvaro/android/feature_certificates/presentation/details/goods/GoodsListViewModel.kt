/*
 * Handles goods-list actions, starting from an empty state and passing each LoadGoods request to
 * getCertificatesGoodsList while isLoading is set.
 */
package ru.valvaro.android.feature_certificates.presentation.details.goods

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import certificates.CertificatesRepository
import kotlinx.coroutines.launch

class GoodsListViewModel(
    val useCase: CertificatesRepository
) : BaseViewModel<GoodsListState, GoodsListAction, Nothing>() {
    override fun createInitialState(): GoodsListState = GoodsListState.EmptyState()
    var isLoading = true
    override fun handleAction(action: GoodsListAction) {
        when (action) {
            is GoodsListAction.LoadGoods -> {
                // isLoading starts true; whenever it is false, LoadGoods actions are dropped.
                if (isLoading)
                    getCertificatesGoodsList(action.request)
            }
        }
    }
}
