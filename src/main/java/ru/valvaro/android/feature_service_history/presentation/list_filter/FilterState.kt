/*
 * Filter screen states: loading, error, idle, or a loaded list of service items, each with its own
 * selection flag.
 */
package ru.valvaro.android.feature_service_history.presentation.list_filter

import base.UiState
import model.ServiceFilterItem

sealed class FilterState : UiState {
    object Loading : FilterState()
    object Error : FilterState()
    object Idle : FilterState()
    data class ServicesHistory(val services: List<ServiceFilterItem>) : FilterState()
}
