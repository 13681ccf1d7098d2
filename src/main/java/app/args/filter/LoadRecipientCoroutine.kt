/*
 * Requests recipients from the use case and maps the ApiResult onto the view model, with the same
 * failure branches as the other filter loaders. Unlike loadMunicipality and loadSchedule, it does
 * not set isLoading before the request.
 */
package app.args.filter

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel as RecordHistoryFilterListViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.clearQuery
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.resetToIdle
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.resetToLoading

internal suspend fun loadRecipient(viewModel: RecordHistoryFilterListViewModel) {
    val result = viewModel.useCase.getRecipient()

    // The RecipientsFilterMapper reducer runs only when both data and its recipientsList are
    // non-null; if either is null, the error is cleared and the state is left unchanged.
    when (result) {
        is ApiResult.Success    -> result.data?.recipientsList?.let { viewModel.reduceState(RecipientsFilterMapper(it)) } ?: viewModel.clearError()
        is ApiResult.Loading    -> viewModel.resetToLoading()
        is ApiResult.HttpError  -> viewModel.setError(result.error?.description)
        is ApiResult.Failure    -> viewModel.clearQuery()
        is ApiResult.Idle       -> viewModel.resetToIdle()
    }
}
