package ru.valvaro.android.feature_profile.presentation.settings

/**
 * Ignores the current state and always returns Loading.
 */
object SetLoadingReducer : (SettingsState) -> SettingsState {
    override fun invoke(state: SettingsState): SettingsState {
        return SettingsState.Loading
    }
}
