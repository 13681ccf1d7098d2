/*
 * Reducer that discards whatever state it gets and returns Data.
 */
package ru.valvaro.android.feature_profile.presentation.settings

object ResetStateReducer : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState): SettingsState {
        return SettingsState.Data
    }
}
