/*
 * Reducer that builds a new state holding the loaded form with loading off. It does not copy the
 * old state, so any other fields take their constructor defaults.
 */
package app.signup.creatingrecord

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.RecordFormResponse

class FormLoadedAction(
    private val response: RecordFormResponse,
) : (CreatingRecordState) -> CreatingRecordState {
    override fun invoke(state: CreatingRecordState): CreatingRecordState =
        CreatingRecordState(loading = false, form = response)
}
