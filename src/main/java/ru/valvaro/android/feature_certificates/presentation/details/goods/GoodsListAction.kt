/*
 * Actions the goods list screen sends to its view model; LoadGoods carries the certificate's goods
 * request.
 */
package ru.valvaro.android.feature_certificates.presentation.details.goods

import app.ui.base.BaseAction
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsListRequest

sealed class GoodsListAction : BaseAction {

    data class LoadGoods(val request: GoodsListRequest) : GoodsListAction()

}
