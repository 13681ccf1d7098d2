/*
 * Takes no input and returns the ShowLoading event on every call.
 */
package ru.valvaro.android.feature_profile.presentation.settings

object GetShowLoadingAction : () -> SettingsEvent {
    override fun invoke(): SettingsEvent {
        return SettingsEvent.ShowLoading
    }
}
