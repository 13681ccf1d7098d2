/*
 * Three screen states: loading, idle, or an error carrying a possibly null message.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record

import base.UiState

sealed class ResultState : UiState {

    object LoadingState : ResultState()

    data class Error(val message: String?) : ResultState()

    object IdleState : ResultState()
}
