/*
 * Returns the single Closed event object on every invocation, holding no state.
 */
package ru.valvaro.android.feature_profile.presentation.delete.delete_request

object ClosedEventProvider : () -> DeleteRequestEvent {
    override fun invoke(): DeleteRequestEvent = DeleteRequestEvent.Closed
}
