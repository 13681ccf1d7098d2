/*
 * Reducer that ignores the current state and returns Data.
 */
package ru.valvaro.android.feature_profile.presentation.settings

object SetErrorReducer : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState): SettingsState {
        return SettingsState.Data
    }
}
