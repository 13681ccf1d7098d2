/*
 * Actions for the main view model; LoadAction triggers a load.
 */
package ru.valvaro.android.feature_social_tpass.presentation.main

import base.ViewAction

sealed class ElneRenMainAction : ViewAction {
    object LoadAction : ElneRenMainAction()
}
