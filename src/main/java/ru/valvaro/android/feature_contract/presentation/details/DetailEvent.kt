/*
 * Details events: dismissed, completed, or an error whose message may be null.
 */
package ru.valvaro.android.feature_contract.presentation.details

import base.BaseEvent

sealed class DetailEvent : BaseEvent {
    object Dismissed : DetailEvent()
    object Completed : DetailEvent()
    data class Error(val message: String?) : DetailEvent()
}
