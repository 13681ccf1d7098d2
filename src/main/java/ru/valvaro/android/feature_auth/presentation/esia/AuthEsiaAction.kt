/*
 * Actions for the ESIA screen: None, or a request to fetch the link.
 */
package ru.valvaro.android.feature_auth.presentation.esia

import app.ui.base.Action

sealed class AuthEsiaAction : Action {
    object None : AuthEsiaAction()
    object GetEsiaLink : AuthEsiaAction()
}
