/*
 * Actions the fragment sends to its view model to start or stop the flow.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new_web

import base.ViewAction

sealed class FragmentAction : ViewAction {
    data object StartAction : FragmentAction()

    data object StopAction : FragmentAction()
}
