/*
 * One-off events for the screen: go back, dismiss, show an error, or open the result screen with a
 * status code and message.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record

import app.ui.base.UiEffect

sealed class CreatingRecordEffect : UiEffect {
  object NavigateBack : CreatingRecordEffect()
  object Dismiss : CreatingRecordEffect()
  data class Error(val message: String?) : CreatingRecordEffect()
  data class NavigateToRecordResult(val code: Int, val message: String?) :
    CreatingRecordEffect()
}
