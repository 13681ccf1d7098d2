/*
 * Profile main screen states: loading, empty or content, none carrying data.
 */
package ru.valvaro.android.feature_profile.presentation.main

import base.BaseState

// UI States
sealed class ProfileMainState : BaseState {

    object Loading : ProfileMainState()
    object Empty : ProfileMainState()
    object Content : ProfileMainState()
}
