/*
 * Loads the record form for one key and value and reflects the outcome in the view model's state
 * and effects. load first turns loading on, then suspends on the use case. Each result branch
 * sends at most one effect and applies a reducer that ends loading. A loaded form replaces the
 * state; on failure the previous state is copied.
 */
package app.signup.creatingrecord

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.RecordFormResponse
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordEffect
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordViewModel

class LoadRecordFormCoroutine(
    private val viewModel: CreatingRecordViewModel,
    private val formKey: String,
    private val formValue: String,
) {
    /**
     * Sets loading before the request; every branch below clears it.
     */
    object ResetFormStateAction : (CreatingRecordState) -> CreatingRecordState {
        override fun invoke(state: CreatingRecordState): CreatingRecordState =
            state.copy(loading = true)
    }

    suspend fun load() {
        // Loading is turned on before the suspending call, so it stays on for the whole request.
        viewModel.reduceState(ResetFormStateAction)
        when (val formResult = viewModel.useCase.getRecordForm(formKey, formValue)) {
            is ApiResult.Loading -> {
                viewModel.sendEffect(CreatingRecordEffect.Dismiss)
                // The Loading result is treated as finished: the dialog is dismissed and the flag
                // is cleared.
                viewModel.reduceState(ClearEventAction)
            }
            is ApiResult.Success -> {
                // A null body is reported as an error and clears loading.
                val form = formResult.data as RecordFormResponse?
                if (form != null) {
                    viewModel.reduceState(FormLoadedAction(form))
                } else {
                    viewModel.sendEffect(CreatingRecordEffect.Error(null))
                    viewModel.reduceState(ClearLoadingAction)
                }
            }
            is ApiResult.HttpError -> {
                val error = formResult.error
                // The error's description, or null when the HTTP error has no body, is shown to
                // the user.
                viewModel.sendEffect(CreatingRecordEffect.Error(error?.description))
                viewModel.reduceState(ClearLoadingAction)
            }

            is ApiResult.Idle -> {
                // An Idle result closes the screen instead of showing an error.
                viewModel.sendEffect(CreatingRecordEffect.NavigateBack)
                viewModel.reduceState(ClearFormAction)
            }
            is ApiResult.Failure -> {
                viewModel.sendEffect(CreatingRecordEffect.Error(null))
                viewModel.reduceState(ClearLoadingAction)
            }
        }
    }
}
