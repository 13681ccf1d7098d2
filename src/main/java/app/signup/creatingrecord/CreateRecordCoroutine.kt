/*
 * Saves a record through the view model's use case and turns the returned ApiResult into one
 * effect. Only the Loading branch changes state, and Idle does nothing. Unlike the form loader,
 * nothing here sets loading on first.
 */
package app.signup.creatingrecord

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SaveRecord
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SaveRecordRequest
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordEffect
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordViewModel

internal suspend fun CreatingRecordViewModel.createRecordCoroutine(request: SaveRecordRequest) {
    // Suspends until the use case returns a result.
    val result = useCase.saveRecord(request)
    when (result) {
        is ApiResult.Loading -> {
            sendEffect(CreatingRecordEffect.Dismiss)
            reduceState(ClearEventAction)
        }
        is ApiResult.HttpError -> {
            val outcome = result.error
            // Every HTTP error is reported with code 403, carrying the server error's message if
            // there is one.
            sendEffect(CreatingRecordEffect.NavigateToRecordResult(message = outcome?.message, code = 403))
        }
        is ApiResult.Success -> {
            val body = result.data
            val title = body as SaveRecord?
            result.code?.let {
                sendEffect(CreatingRecordEffect.NavigateToRecordResult(message = title?.message, code = it))
            }
        }

        is ApiResult.Failure -> {
            val outcome = result.message
            sendEffect(CreatingRecordEffect.NavigateToRecordResult(message = outcome, code = 403))
        }
        is ApiResult.Idle -> Unit
    }
}
