/*
 * Starts the goods load in viewModelScope: ProgressState first, then each paging emission is
 * published as a CertificatesGoodsList state.
 */
package ru.valvaro.android.feature_certificates.presentation.details.goods

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsListRequest

fun GoodsListViewModel.getCertificatesGoodsList(goodsRequest: GoodsListRequest) {
    viewModelScope.launch {
        setState { GoodsListState.ProgressState }

        // cachedIn keeps loaded pages in viewModelScope; collectLatest abandons handling an older
        // PagingData once a newer one arrives.
        useCase.getGoods(goodsRequest).cachedIn(viewModelScope).collectLatest { result ->
            isLoading = false

            setState { GoodsListState.CertificatesGoodsList(result) }
        }
    }
}
