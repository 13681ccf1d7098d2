package ru.valvaro.android.feature_children.presentation.settings

import base.Effect
import child.settings.vm.ValidationResult
import status.StatusWrapper

//  ──  Effects
 sealed interface SettingsEvent : Effect {

  /**
   * StatusResult and Error are one-off effects rather than state.
   */
  data class StatusResult(
    val wrapper: StatusWrapper
  ) : SettingsEvent

  object CompletedEvent : SettingsEvent

  data class SettingsSaved(
    val login: String
  ) : SettingsEvent

  data class Error(
    val message: String?
  ) : SettingsEvent

  data class Validation(
    val result: ValidationResult
  ) : SettingsEvent

  object IdleEvent : SettingsEvent
}
