/*
 * Reducer that ignores the current state and always returns Data.
 */
package ru.valvaro.android.feature_profile.presentation.settings

object ClearStateReducer : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState): SettingsState {
        return SettingsState.Data
    }
}
