/*
 * Reducer that ignores the current state and returns Data.
 */
package ru.valvaro.android.feature_profile.presentation.settings

object SetIdleReducer : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState): SettingsState {
        return SettingsState.Data
    }
}
