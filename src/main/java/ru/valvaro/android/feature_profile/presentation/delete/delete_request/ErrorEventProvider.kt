package ru.valvaro.android.feature_profile.presentation.delete.delete_request

/**
 * Holds the message (null when there is none) and builds a new Error event on each call.
 */
class ErrorEventProvider(private val message: String?) : () -> DeleteRequestEvent {
    override fun invoke(): DeleteRequestEvent = DeleteRequestEvent.Error(message)
}
