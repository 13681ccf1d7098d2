/*
 * One-shot events the view model emits beside its state: a loading signal, an error with an
 * optional message, or success.
 */
package ru.valvaro.android.yanao.presentation.notification_details

import base.UiEffect

sealed class NotificationDetailsEffect : UiEffect {
    object ShowLoading : NotificationDetailsEffect()
    data class Error(val message: String?) : NotificationDetailsEffect()
    object ShowSuccess : NotificationDetailsEffect()
}
