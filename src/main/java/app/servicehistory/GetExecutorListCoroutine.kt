/*
 * Requests name details through the view model's use case and sends each ApiResult variant to a
 * view-model call. Success passes the data to onNamesLoaded, and HttpError passes the error
 * description to search. Failure triggers onRefresh. invoke suspends, so it must be called from a
 * coroutine.
 */
package app.servicehistory

import network.result.ApiResult
import ru.valvaro.android.feature_service_history.presentation.list_filter.FilterEffect
import ru.valvaro.android.feature_service_history.presentation.list_filter.ServiceHistoryFilterListViewModel
import ru.valvaro.android.feature_service_history.presentation.list_filter.SetErrorStateReducer

class GetExecutorListCoroutine(
    private val viewModel: ServiceHistoryFilterListViewModel,
) {

    suspend operator fun invoke() {
        val result = viewModel.useCase.getPsuNameDetails()
        val viewModel = viewModel
        // Loading is reported as a connection error (ShowLoading), and Idle sets the error state
        // before the session-expired effect (HideLoading).
        when (result) {
            is ApiResult.Success -> {
                viewModel.onNamesLoaded(result.data)
            }

            is ApiResult.Loading -> {
                viewModel.sendEffect {
                    FilterEffect.ShowLoading
                }
            }

            is ApiResult.HttpError -> {
                // A null error gives search(null), because the safe call yields null instead of
                // throwing.
                viewModel.search(result.error?.description)
            }

            is ApiResult.Failure -> {
                viewModel.onRefresh()
            }

            is ApiResult.Idle -> {
                // The state is reduced before the effect is sent.
                viewModel.reduceState(SetErrorStateReducer())

                viewModel.sendEffect { FilterEffect.HideLoading }
            }
        }
    }
}
