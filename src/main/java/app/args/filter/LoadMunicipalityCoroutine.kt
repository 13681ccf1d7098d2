/*
 * Marks the state as loading, requests municipalities from the use case, and maps the ApiResult
 * onto the view model. A success with data becomes a FilterData list, and a success without data
 * clears the error. Each other result calls one view-model method: resetToLoading, setError,
 * clearQuery or resetToIdle.
 */
package app.args.filter

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel as RecordHistoryFilterListViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.clearQuery
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.resetToIdle
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.resetToLoading

internal suspend fun loadMunicipality(viewModel: RecordHistoryFilterListViewModel) {
    // The current filters are kept while loading, so the list stays visible during the request.
    viewModel.reduceState { FilterListState.of(it.filters, isLoading = true) }
    val result = viewModel.useCase.getMunicipalities()

    // Each item is mapped with its code as a string and a null name as an empty string; for
    // example, code 42 with no name becomes FilterData("42", "").
    when (result) {
        is ApiResult.Success -> result.data?.let { list ->
            viewModel.reduceState(FilterListUpdater(list.map { item ->
                FilterData(item.code.toString(), item.name.orEmpty())
            }))
        } ?: viewModel.clearError()
        is ApiResult.Loading -> viewModel.resetToLoading()
        is ApiResult.HttpError -> viewModel.setError(result.error?.description)
        is ApiResult.Failure -> viewModel.clearQuery()
        is ApiResult.Idle -> viewModel.resetToIdle()
    }
}
