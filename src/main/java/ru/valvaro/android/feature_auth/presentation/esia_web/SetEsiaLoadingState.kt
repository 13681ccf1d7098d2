/*
 * Reducer that ignores the current state and returns Loading when authorization starts.
 */
package ru.valvaro.android.feature_auth.presentation.esia_web

val SetEsiaLoadingState = { _: JalvoRoState ->
    JalvoRoState.Loading
}
