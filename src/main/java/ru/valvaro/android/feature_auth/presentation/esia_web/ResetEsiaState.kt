/*
 * Reducer that ignores the current state and returns Idle, applied after an error.
 */
package ru.valvaro.android.feature_auth.presentation.esia_web

val ResetEsiaState = { _: JalvoRoState ->
    JalvoRoState.Idle
}
