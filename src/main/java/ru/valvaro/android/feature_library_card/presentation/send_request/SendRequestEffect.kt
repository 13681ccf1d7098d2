/*
 * One-shot effects for the send-request screen. CardError and NoUser each carry an optional
 * message.
 */
package ru.valvaro.android.feature_library_card.presentation.send_request

import app.ui.base.BaseEffect

sealed class SendRequestEffect : BaseEffect {
    data class CardError(val message: String?) : SendRequestEffect()
    object SessionExpired : SendRequestEffect()
    object CloseScreen: SendRequestEffect()
    data class NoUser(val message: String?): SendRequestEffect()
}
