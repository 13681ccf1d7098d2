/*
 * User actions for the connect screen; Retry is the only one.
 */
package ru.valvaro.android.feature_longevity.presentation.connect

import base.ViewAction

sealed class ConnectEvent : ViewAction {
    object Retry : ConnectEvent()
}
