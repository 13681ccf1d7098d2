/*
 * Fetches sub-service names through the view model's use case and writes the result into its
 * filter state. The loading flag goes on before the suspending call. On success, each item becomes
 * a filter entry and the new entries replace the list. Errors and other outcomes go to the view
 * model's helpers.
 */
package app.args.filter

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel as RecordHistoryFilterListViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.clearQuery
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.resetToIdle
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.resetToLoading

internal class SubServiceListLoader(
    private val viewModel: RecordHistoryFilterListViewModel,
) {

    suspend operator fun invoke() {
        viewModel.reduceState(ShowSubServiceLoading)
        val result = viewModel.useCase.getSubServiceName()
        when (result) {
            is ApiResult.Success -> {
                // A null id or name becomes empty text. If the data or the list itself is null,
                // the mapped result is null.
                val list = result.data?.subServiceList
                    ?.map { FilterData(it.subServiceId.orEmpty(), it.subServiceName.orEmpty()) }
                // A null result leaves the filters as they were and only calls clearError.
                if (list != null) {
                    viewModel.reduceState(FilterListReplacer(list))
                } else {
                    viewModel.clearError()
                }
            }
            is ApiResult.HttpError -> viewModel.setError(result.error?.description)
            is ApiResult.Failure -> viewModel.clearQuery()
            is ApiResult.Loading -> viewModel.resetToLoading()
            is ApiResult.Idle -> viewModel.resetToIdle()
        }
    }
}
