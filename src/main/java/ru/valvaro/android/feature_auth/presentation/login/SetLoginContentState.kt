/*
 * Reducer that ignores the current login state and always returns ContentState.
 */
package ru.valvaro.android.feature_auth.presentation.login

val SetLoginContentState = { _: AuthLoginState ->
    AuthLoginState.ContentState
}
