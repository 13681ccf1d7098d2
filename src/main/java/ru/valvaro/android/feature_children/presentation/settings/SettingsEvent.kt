/*
 * One-shot effects from the settings view model. The shown view model emits StatusResultEvent from
 * publishStatus and a message-less ErrorEvent from reportMissingChild.
 */
package ru.valvaro.android.feature_children.presentation.settings

import base.Effect
import child.settings.vm.ChildSettingsValidationResult
import status.StatusWrapper

//  ──  Effects
 sealed interface SettingsEvent : Effect {

  data class StatusResultEvent(
    val wrapper: StatusWrapper
  ) : SettingsEvent

  object CompletedEvent : SettingsEvent

  data class SettingsSavedEvent(
    val login: String
  ) : SettingsEvent

  data class ErrorEvent(
    val message: String?
  ) : SettingsEvent

  data class ValidationEvent(
    val result: ChildSettingsValidationResult
  ) : SettingsEvent

  object IdleEvent : SettingsEvent
}
