/*
 * One-off effects of the main longevity screen: connecting, disconnected, or an error whose
 * message may be null.
 */
package ru.valvaro.android.feature_longevity.presentation.main

import base.Effect

sealed class LongevityMainEffect : Effect {
    object ConnectingEffect : LongevityMainEffect()
    object DisconnectedEffect : LongevityMainEffect()
    data class Error(
        val message: String?
    ) : LongevityMainEffect()
}
