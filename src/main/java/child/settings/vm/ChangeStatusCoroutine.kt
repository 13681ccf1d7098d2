/*
 * Runs a status change for one child as a suspend function object. It marks the state as loading,
 * calls the repository's changeStatus, and then reports the outcome through the view model
 * according to the result type.
 */
package child.settings.vm

import kotlinx.coroutines.CoroutineScope
import network.result.ApiResult
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsViewModel
import ru.valvaro.android.feature_children.presentation.settings.SettingsEvent

class ChangeStatusCoroutine(
    private val viewModel: ChildSettingsViewModel,
    private val childId: Int?,
    private val enabled: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        viewModel.updateState(ChangeStatusLoadingReducer)

        // childId!! throws NullPointerException when childId is null, and by then loading has
        // already been set.
        when (val result = viewModel.changeStatusUseCase.repository.changeStatus(childId!!, enabled)) {
            is ApiResult.Success -> {
                // Success and both error branches publish the requested enabled value, passing
                // true only on Success.
                viewModel.publishStatus(enabled, true)
            }
            is ApiResult.HttpError -> {
                viewModel.publishStatus(enabled, false)
            }
            is ApiResult.Failure -> {
                viewModel.publishStatus(enabled, false)
            }
            ApiResult.Loading -> {
                viewModel.setEffect(SettingsEvent.CompletedEvent)
                viewModel.updateState(SaveInProgressReducer)
            }
            ApiResult.Idle -> {
                viewModel.setEffect(SettingsEvent.IdleEvent)
                viewModel.updateState(ValidationFailedReducer)
            }
        }
    }
}
