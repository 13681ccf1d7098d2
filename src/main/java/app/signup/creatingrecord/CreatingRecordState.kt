/*
 * Immutable screen state: a loading flag plus the record form, which stays null until one has been
 * received.
 */
package app.signup.creatingrecord

import app.ui.base.ViewState
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.RecordFormResponse

data class CreatingRecordState(
    val loading: Boolean = false,
    val form: RecordFormResponse? = null
) : ViewState {
    // Keeps the short "State(...)" text form
    override fun toString(): String = "State(loading=$loading, form=$form)"
}
