package app.args.filter

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.RecordHistoryFilterListViewModel

internal suspend fun loadSchedule(viewModel: RecordHistoryFilterListViewModel) {
    // Services are kept while loading is set.
    viewModel.reduceState { FilterListState.of(it.services, loading = true) }
    val result = viewModel.useCase.getSchedule()

    // A null body falls back to clearError, as in the other loaders.
    when (result) {
        is ApiResult.Success    -> result.data?.let { viewModel.reduceState(DaysWeekFilterMapper(it)) } ?: viewModel.clearError()
        is ApiResult.HttpError  -> viewModel.setError(result.error?.description)
        is ApiResult.Failure    -> viewModel.clearQuery()
        is ApiResult.Loading    -> viewModel.resetToLoading()
        is ApiResult.Idle       -> viewModel.resetToIdle()
    }
}
