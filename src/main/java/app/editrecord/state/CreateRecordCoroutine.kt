/*
 * Saves a record through the view model's use case and turns the outcome into a navigation effect
 * toward the record result screen. The save is awaited, and each effect is launched separately in
 * viewModelScope, so invoke can return before that effect is delivered.
 */
package app.editrecord.state

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SaveRecordRequest
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordEffect

internal class CreateRecordCoroutine(
    private val viewModel: EditRecordViewModel,
    private val request: SaveRecordRequest,
) {
    suspend operator fun invoke() {
        val result = viewModel.useCase.saveRecord(request)
        when (result) {
            is ApiResult.Success -> {
                // A success without a code sends nothing and simply falls through to the end of
                // the method.
                val code = result.code
                if (code != null) {
                    val text = result.data?.message
                    viewModel.viewModelScope.launch {
                        viewModel.sendEffect(EditRecordEffect.NavigateToRecordResult(code, text))
                    }
                    return
                }
            }

            is ApiResult.HttpError -> {
                val text = result.error?.message
                viewModel.viewModelScope.launch {
                    // HTTP errors and failures both navigate with the fixed code 403 and only a
                    // message text, e.g. a failure with message m sends
                    // NavigateToRecordResult(403, m).
                    viewModel.sendEffect(EditRecordEffect.NavigateToRecordResult(403, text))
                }
                return
            }

            is ApiResult.Failure -> {
                val text = result.message
                viewModel.viewModelScope.launch {
                    viewModel.sendEffect(EditRecordEffect.NavigateToRecordResult(403, text))
                }
                return
            }

            ApiResult.Loading -> {
                // A Loading result resets the view model's state instead of sending any effect.
                viewModel.resetState()
                return
            }

            ApiResult.Idle -> return
        }
    }
}
