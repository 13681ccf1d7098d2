/*
 * Takes no input and returns the ErrorNetwork event on every call.
 */
package ru.valvaro.android.feature_profile.presentation.settings

object GetNetworkErrorAction : () -> SettingsEvent {
    override fun invoke(): SettingsEvent {
        return SettingsEvent.ErrorNetwork
    }
}
