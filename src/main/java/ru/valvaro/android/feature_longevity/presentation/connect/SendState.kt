/*
 * One-off send effects: idle, sending in progress, or a result flagged as success or failure.
 */
package ru.valvaro.android.feature_longevity.presentation.connect

import base.ViewEffect

sealed class SendState : ViewEffect {
    object Idle : SendState()
    object Sending : SendState()
    data class SendResult(val success: Boolean) : SendState()
}
