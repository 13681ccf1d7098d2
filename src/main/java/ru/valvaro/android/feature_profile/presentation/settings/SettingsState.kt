/*
 * Screen states: Data is the initial and reset state, while Saved carries the profile updated by a
 * successful save.
 */
package ru.valvaro.android.feature_profile.presentation.settings

import base.UiState
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileSettingsEntity

sealed class SettingsState : UiState {
    object Initial : SettingsState() {}

    data class Saved(
        val settings: ProfileSettingsEntity
    ) : SettingsState() {}

    object Data : SettingsState() {}

    object Loading : SettingsState() {}
}
