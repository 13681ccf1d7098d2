package ru.valvaro.android.feature_services.presentation.filter

import base.UiState
import app.services.args.FilterItem

sealed class FilterListState : UiState {
    object InitialState: FilterListState()
    object LoadingState: FilterListState()
    object EmptyListState: FilterListState()
    /**
     * Both the list and its entries may be null.
     */
    data class Result(val psuList: List<FilterItem?>?) : FilterListState()
}
