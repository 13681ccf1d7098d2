/*
 * Defines the list screen states: initial before any request, loaded paging items that default to
 * an empty stream, and an explicit empty state.
 */
package ru.valvaro.android.feature_discount.presentation.main

import androidx.paging.PagingData
import base.BaseState
import ru.valvaro.android.feature_discount.domain.entity.PartnerDetail

sealed class DiscountListState : BaseState {
    object InitialState : DiscountListState()
    data class Items(
        val itemList: PagingData<PartnerDetail> = PagingData.empty(),
    ) : DiscountListState()

    object EmptyState : DiscountListState()
}
