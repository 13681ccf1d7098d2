/*
 * Screen states for the filter list: no data, loading, an empty list, or a result carrying the
 * items to show.
 */
package ru.valvaro.android.feature_services.presentation.filter

import base.UiState
import app.services.args.FilterData

sealed class FilterListState : UiState {
    object NoDataState: FilterListState()
    object LoadingState: FilterListState()
    object EmptyListState: FilterListState()
    /**
     * The list may be null.
     */
    data class ResultState(val psuList: List<FilterData>?) : FilterListState()
}
