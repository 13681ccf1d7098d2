/*
 * UI state holding a loading flag and the record form, which is null until loaded.
 */
package app.editrecord.state

import app.ui.base.UiState
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.InfoAboutRecordResponse

data class State(val loading: Boolean = false, val form: InfoAboutRecordResponse? = null) : UiState
