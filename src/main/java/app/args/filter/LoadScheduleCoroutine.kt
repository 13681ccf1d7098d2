/*
 * Marks the state as loading, requests the days of the week from the use case, and maps the
 * ApiResult onto the view model. Non-null data goes to the DaysWeekFilterMapper reducer, and null
 * data clears the error.
 */
package app.args.filter

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel as RecordHistoryFilterListViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.clearQuery
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.resetToIdle
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.resetToLoading

internal suspend fun loadSchedule(viewModel: RecordHistoryFilterListViewModel) {
    // The existing filters are copied into the loading state, so the list is not emptied while
    // waiting.
    viewModel.reduceState { FilterListState.of(it.filters, isLoading = true) }
    val result = viewModel.useCase.getDaysOfWeek()

    // The branches are ordered differently from the other loaders, but they handle each result
    // type the same way.
    when (result) {
        is ApiResult.Success    -> result.data?.let { viewModel.reduceState(DaysWeekFilterMapper(it)) } ?: viewModel.clearError()
        is ApiResult.HttpError  -> viewModel.setError(result.error?.description)
        is ApiResult.Failure    -> viewModel.clearQuery()
        is ApiResult.Loading    -> viewModel.resetToLoading()
        is ApiResult.Idle       -> viewModel.resetToIdle()
    }
}
