/*
 * Maps any state to Content after the FICTIVE-session data is filled in.
 */
package ru.valvaro.android.feature_profile.presentation.main

object ResetDataStateReducer : (ProfileMainState) -> ProfileMainState {
    override fun invoke(_state: ProfileMainState): ProfileMainState = ProfileMainState.Content
}
