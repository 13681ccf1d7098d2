/*
 * Ignores the incoming state and always yields IdleState, whatever it was.
 */
package ru.valvaro.android.feature_logout.presentation.logout

internal object ResetStateReducer : (LogoutState) -> LogoutState {

    override fun invoke(state: LogoutState): LogoutState = LogoutState.IdleState
}
