/*
 * Returns the single Loading event object on every invocation, holding no state.
 */
package ru.valvaro.android.feature_profile.presentation.delete.delete_request

object LoadingEventProvider : () -> DeleteRequestEvent {
    override fun invoke(): DeleteRequestEvent = DeleteRequestEvent.Loading
}
