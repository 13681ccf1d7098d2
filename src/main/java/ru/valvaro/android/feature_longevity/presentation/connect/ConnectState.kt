/*
 * Screen states: idle, connected, or an error carrying a possibly null message.
 */
package ru.valvaro.android.feature_longevity.presentation.connect

import base.ViewState

sealed class ConnectState : ViewState {
    object Idle : ConnectState()
    object Connected : ConnectState()
    data class Error(val message: String?) : ConnectState()
}
