/*
 * One-shot events for the settings screen, sent as effects rather than kept as state;
 * setErrorMessage sends Error with the given message, which handleSuccess passes as null. The two
 * field-flag classes mark which password inputs failed.
 */
package ru.valvaro.android.feature_profile.presentation.settings

import base.UiEvent

sealed class SettingsEvent : UiEvent {
    data class Error(val message: String?) : SettingsEvent() {}

    /**
     * Each flag defaults to false, so only fields named at construction are marked, e.g.
     * ErrorEmptyField(password = true).
     */
    data class ErrorEmptyField(
        val oldPassword: Boolean = false,
        val password: Boolean = false,
        val confirmPassword: Boolean = false
    ) : SettingsEvent() {

    }

    data class ErrorPasswordValidation(
        val oldPassword: Boolean = false,
        val password: Boolean = false,
        val confirmPassword: Boolean = false
    ) : SettingsEvent() {}
    object ProfileSaved : SettingsEvent() {}

    object ErrorNetwork : SettingsEvent() {}

    object NavigateBack : SettingsEvent() {}

    object NavigateToLogin : SettingsEvent() {}

    object ProfileDeleted : SettingsEvent() {}

    /**
     * The message may be null, as with Error.
     */
    data class DeleteProfileError(val message: String?) : SettingsEvent() {}

    object ShowLoading : SettingsEvent() {}

    object HideLoading : SettingsEvent() {}

    object OldPasswordMismatch : SettingsEvent() {}

    object NewPasswordNotConfirmed : SettingsEvent() {}

    object InvalidLogin : SettingsEvent() {}

    /**
     * The deletion check found no request yet: the deletion intro opens.
     */
    object NavigateToDelete : SettingsEvent() {}

    /**
     * The deletion check found a request already made: its status screen opens.
     */
    object NavigateToDeleteStatus : SettingsEvent() {}
}
