/*
 * Produces an Error event with a null message; showLoadError passes it to setEffect.
 */
package ru.valvaro.android.feature_profile.presentation.main

object ErrorActionFactory : () -> ProfileMainEvent {
    override fun invoke(): ProfileMainEvent {
        return ProfileMainEvent.Error(null)
    }
}
