package ru.valvaro.android.feature_profile.presentation.settings

/**
 * Loading is not a distinct state here; this returns Data.
 */
object SetLoadingReducer : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState): SettingsState {
        return SettingsState.Data
    }
}
