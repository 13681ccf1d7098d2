/*
 * Puts the screen into Loading, then fetches service type names and hands each ApiResult outcome
 * to a view-model handler. Only a successful response with a list is turned into state here.
 */
package ru.valvaro.android.feature_service_history.presentation.list_filter

import model.ServiceFilterItem
import network.result.ApiResult

internal suspend fun ServiceHistoryFilterListViewModel.getTypeServiceList() = setState { FilterState.Loading }.run {
    when (val data = useCase.getPsuTypeNames()) {
        is ApiResult.Success -> {
            // The safe call yields null when either the response body or its list is missing.
            val list = data.data?.list
            // A success with no list counts as no connection: the error state hides the loading
            // indicator rather than showing an empty list.
            if (list == null) {
                setState { FilterState.Error }
                showLoading(FilterEffect.ShowLoading)
            } else setState {
                // Each entry becomes an unselected item, and orEmpty turns a null id or name into
                // an empty string.
                FilterState.ServicesHistory(services = list.map {
                    ServiceFilterItem(
                        id = it.id.orEmpty(), name = it.name.orEmpty(), isSelected = false
                    )
                })
            }
        }

        is ApiResult.HttpError -> search(data.error?.description)
        is ApiResult.Failure -> onRefresh()
        is ApiResult.Loading -> showLoading(FilterEffect.ShowLoading)
        is ApiResult.Idle -> {
            // Idle sets the error state and hides the indicator.
            setState { FilterState.Error }
            showLoading(FilterEffect.HideLoading)
        }
    }
}
