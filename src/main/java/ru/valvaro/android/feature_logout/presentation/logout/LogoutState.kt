package ru.valvaro.android.feature_logout.presentation.logout

import base.BaseState

/**
 * States are singletons, so comparing them compares identity.
 */
internal sealed class LogoutState : BaseState {
    internal object IdleState : LogoutState()
    internal object LoadingState : LogoutState()
    internal object DoneState : LogoutState()
}
