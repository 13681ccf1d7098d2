/*
 * Reducer that ignores the current login state and always returns IdleState.
 */
package ru.valvaro.android.feature_auth.presentation.login

val SetLoginIdleState = { _: AuthLoginState ->
    AuthLoginState.IdleState
}
