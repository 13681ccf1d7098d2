package ru.valvaro.android.feature_profile.presentation.settings

import base.UiAction

/**
 * OnSaveClicked carries the whole form as typed; OnRetryClicked carries no data.
 */
sealed class SettingsAction : UiAction {
    data class OnSaveClicked(
        val login: String,
        val emailAccept: Boolean,
        val pushAccept: Boolean,
        val oldPassword: String,
        val password: String,
        val passwordConfirm: String
    ) : SettingsAction() {}

    object OnRetryClicked : SettingsAction() {}
}
