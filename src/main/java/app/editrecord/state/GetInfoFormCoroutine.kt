/*
 * Loads a record's form through the use case and keeps the view model's state and effects in step
 * with the result. It first sets loading to true and awaits the request. Each branch then replaces
 * the state, resets it, or sets loading back to false. Errors and Idle are reported through
 * effects launched in viewModelScope.
 */
package app.editrecord.state

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordEffect

internal class GetInfoFormCoroutine(
    private val viewModel: EditRecordViewModel,
    private val recordId: Long?,
    private val formKey: String?,
) {
    suspend operator fun invoke() {
        viewModel.reduceState { it.copy(loading = true) }
        // A null formKey is passed as an empty string, while recordId is passed as is, null
        // included.
        val result = viewModel.useCase.getInfoAboutRecord(recordId, formKey.orEmpty())
        when (result) {
            is ApiResult.Success -> {
                val infoAboutRecordResponse = result.data
                if (infoAboutRecordResponse != null) {
                    // A fresh State is built rather than copied, so fields other than form and
                    // loading are not carried over from the current state.
                    viewModel.reduceState {
                        State(
                            form = infoAboutRecordResponse,
                            loading = false,
                        )
                    }
                    return
                }

                // A success with no data resets the state rather than showing an empty form.
                viewModel.resetState()
            }

            is ApiResult.Failure -> {
                viewModel.viewModelScope.launch {
                    // Failure sends an Error with no text, while HttpError below passes the
                    // error's description.
                    viewModel.sendEffect(EditRecordEffect.Error(null))
                }
                viewModel.reduceState { it.copy(loading = false) }
                return
            }

            is ApiResult.HttpError -> {
                val text = result.error?.description
                viewModel.viewModelScope.launch {
                    viewModel.sendEffect(EditRecordEffect.Error(text))
                }
                viewModel.reduceState { it.copy(loading = false) }
                return
            }

            ApiResult.Idle -> {
                viewModel.viewModelScope.launch {
                    // Idle is treated as finished: it sends Finished and clears loading.
                    viewModel.sendEffect(EditRecordEffect.Finished)
                }
                viewModel.reduceState { it.copy(loading = false) }
                return
            }

            ApiResult.Loading -> {
                viewModel.resetState()
                return
            }
        }
    }
}
