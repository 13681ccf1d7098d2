/*
 * Puts the screen into Loading, then fetches service names through the use case and hands each
 * ApiResult outcome to its view-model handler.
 */
package ru.valvaro.android.feature_service_history.presentation.list_filter

import network.result.ApiResult

internal suspend fun ServiceHistoryFilterListViewModel.getServiceName() = setState { FilterState.Loading }.run {
    when (val data = useCase.getPsuNames()) {
        is ApiResult.Success -> onNamesLoaded(data.data)
        is ApiResult.HttpError -> search(data.error?.description)
        is ApiResult.Failure -> onRefresh()
        is ApiResult.Loading -> showLoading(FilterEffect.ShowLoading)
        is ApiResult.Idle -> {
            // Idle ends in the error state and dismisses the loading indicator.
            setState { FilterState.Error }
            showLoading(FilterEffect.HideLoading)
        }
    }
}
