/*
 * Calls the cancel use case from the edit-record view model and turns each ApiResult case into an
 * effect or a state change; on success, Cancelled is emitted before loading is cleared.
 */
package app.editrecord.state

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordEffect
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordViewModel

internal suspend fun EditRecordViewModel.cancelRecord(recordId: Long) {
    when (val result = useCase.cancelRecord(recordId)) {
        is ApiResult.Success -> {
            setEffect(EditRecordEffect.Cancelled)
            reduceState { it.copy(loading = false) }
        }
        is ApiResult.HttpError -> {
            val msg = result.error?.message
            // Both HTTP errors and failures go to the result screen with status 403; only the
            // message differs, and it may be null here.
            setEffect(EditRecordEffect.NavigateToRecordResult(403, msg))
        }
        is ApiResult.Failure -> {
            setEffect(EditRecordEffect.NavigateToRecordResult(403, result.message))
        }
        ApiResult.Loading -> resetState()
        ApiResult.Idle -> {}
    }
}
