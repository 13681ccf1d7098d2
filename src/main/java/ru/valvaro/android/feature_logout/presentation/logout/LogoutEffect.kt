/*
 * One-off logout effects: a data-less hidden signal, or an error whose message may be null.
 */
package ru.valvaro.android.feature_logout.presentation.logout

import base.BaseEffect

sealed class LogoutEffect : BaseEffect {

    object HiddenEffect : LogoutEffect()

    data class Error(val message: String?) : LogoutEffect()
}
