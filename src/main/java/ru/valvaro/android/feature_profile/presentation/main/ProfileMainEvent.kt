/*
 * One-off events for the profile main screen. Each of the four navigation events carries the
 * entity its target screen displays, and the rest signal dismissal, emptiness or an error.
 */
package ru.valvaro.android.feature_profile.presentation.main

import base.BaseEvent
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileContactsEntity
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileDataEntity
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileDocumentsEntity
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileSettingsEntity

// UI Events
sealed class ProfileMainEvent : BaseEvent {

    data class NavigateToContacts(val contacts: ProfileContactsEntity) : ProfileMainEvent()
    /**
     * Holds the same ProfileDocumentsEntity type that ProfileDocumentsFragment reads from its
     * arguments.
     */
    data class NavigateToDocuments(val documents: ProfileDocumentsEntity) : ProfileMainEvent()
    data class NavigateToMainData(val mainData: ProfileDataEntity) : ProfileMainEvent()
    data class NavigateToSettings(val settings: ProfileSettingsEntity) : ProfileMainEvent()
    object Dismissed : ProfileMainEvent()
    object Empty : ProfileMainEvent()
    /**
     * message may be null, so whatever handles this event needs its own fallback text.
     */
    data class Error(val message: String?) : ProfileMainEvent()

}
