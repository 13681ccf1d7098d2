package ru.valvaro.android.feature_certificates.presentation.details.goods

import androidx.paging.PagingData
import app.ui.base.BaseState
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsData

/**
 * Состояние экрана с данными
 */
sealed class GoodsListState : BaseState {

    /**
     * Состояние первоначальной загрузки
     */
    object ProgressState : GoodsListState()

    /**
     * Состояние загрузки данных
     */
    object LoadingState : GoodsListState()

    /**
     * Список товаров
     */
    data class CertificatesGoodsList(val list: PagingData<GoodsData>) : GoodsListState()

    /**
     * Состояние отсутствия данных
     */
    class EmptyState : GoodsListState()
}
