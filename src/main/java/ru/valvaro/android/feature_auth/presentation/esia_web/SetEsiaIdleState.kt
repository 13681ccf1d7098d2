/*
 * Reducer that ignores the current state and returns Idle, applied on a Loading result.
 */
package ru.valvaro.android.feature_auth.presentation.esia_web

val SetEsiaIdleState = { _: JalvoRoState ->
    JalvoRoState.Idle
}
