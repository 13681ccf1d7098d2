package app.servicehistory

import network.result.ApiResult
import ru.valvaro.android.feature_service_history.presentation.list_filter.ClearFilterReducer
import ru.valvaro.android.feature_service_history.presentation.list_filter.FilterEvent
import ru.valvaro.android.feature_service_history.presentation.list_filter.FilterViewModel

class GetExecutorListCoroutine(
    private val viewModel: FilterViewModel,
) {

    suspend operator fun invoke() {
        val result = viewModel.useCase.getPsuNameDetails()
        val viewModel = viewModel
        // Loading is reported as a connection error, and Idle clears the filter before sending
        // SessionExpired.
        when (result) {
            is ApiResult.Success -> {
                FilterViewModel.onNamesLoaded(viewModel, result.data)
            }

            is ApiResult.Loading -> {
                viewModel.sendEffect {
                    FilterEvent.ConnectionError
                }
            }

            is ApiResult.HttpError -> {
                // The HTTP error description, possibly null, is passed to search.
                viewModel.search(result.error?.description)
            }

            is ApiResult.Failure -> {
                FilterViewModel.onRefresh(viewModel)
            }

            is ApiResult.Idle -> {
                viewModel.updateState(ClearFilterReducer)

                viewModel.sendEffect { FilterEvent.SessionExpired }
            }
        }
    }
}
