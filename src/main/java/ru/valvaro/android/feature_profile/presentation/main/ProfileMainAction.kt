/*
 * Actions for the profile main screen: refresh, retry, close and open, none carrying data.
 */
package ru.valvaro.android.feature_profile.presentation.main

import base.BaseAction

// UI Actions
sealed class ProfileMainAction : BaseAction {

    object Refresh : ProfileMainAction()
    object Retry : ProfileMainAction()
    object Close : ProfileMainAction()
    object Open : ProfileMainAction()
}
