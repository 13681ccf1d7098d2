/*
 * Fetches the organisation list through the view model's use case and feeds the outcome back into
 * that view model. The loading flag is raised first, then the suspending call is awaited. A
 * success that carries a list is mapped into filter entries. Every other outcome goes to the view
 * model's error, clear or reset helpers.
 */
package app.args.filter

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel as RecordHistoryFilterListViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.clearQuery
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.resetToIdle
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListViewModel.Companion.resetToLoading

internal class OrganisationListLoader(
    private val viewModel: RecordHistoryFilterListViewModel,
) {

    suspend operator fun invoke() {
        // Loading is set before the call, so the state shows loading for the whole wait.
        viewModel.reduceState(ShowOrganisationLoading)
        val result = viewModel.useCase.getOrganisation()
        when (result) {
            is ApiResult.Success -> {
                val list = result.data?.psuList
                // A success whose data or list is null leaves the filters untouched and only calls
                // clearError.
                if (list != null) {
                    viewModel.reduceState(PsuFilterMapper(list))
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
