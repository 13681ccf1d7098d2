package app.editrecord.state

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.Effect
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordViewModel

/**
 * Success hands over to SubmitForm; both error branches report through ShowResult with status 403
 * and leave loading untouched.
 */
private suspend fun EditRecordViewModel.cancelRecord(recordId: Long) {
    when (val result = useCase.cancel(recordId)) {
        is ApiResult.Success -> {
            setEffect(Effect.SubmitForm)
            reduceState { it.copy(loading = false) }
        }
        is ApiResult.HttpError -> {
            val msg = result.error?.message
            setEffect(Effect.ShowResult(msg, 403))
        }
        is ApiResult.Failure -> {
            setEffect(Effect.ShowResult(result.message, 403))
        }
        ApiResult.Loading -> onLoading()
        ApiResult.Idle -> {}
    }
}
