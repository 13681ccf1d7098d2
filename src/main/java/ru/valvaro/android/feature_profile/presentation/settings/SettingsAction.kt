package ru.valvaro.android.feature_profile.presentation.settings

import base.UiAction

/**
 * SaveSettings carries the whole form as typed; DeleteAccount carries no data.
 */
sealed class SettingsAction : UiAction {
    data class SaveSettings(
        val login: String,
        val emailAccept: Boolean,
        val pushAccept: Boolean,
        val oldPassword: String,
        val password: String,
        val passwordConfirm: String
    ) : SettingsAction() {}

    object DeleteAccount : SettingsAction() {}
}
