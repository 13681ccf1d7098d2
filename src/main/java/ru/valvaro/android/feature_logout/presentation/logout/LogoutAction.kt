/*
 * Actions for the logout screen; Dismiss is the only one and carries no data.
 */
package ru.valvaro.android.feature_logout.presentation.logout

import base.BaseAction

sealed class LogoutAction : BaseAction {
    object Dismiss : LogoutAction()
}
