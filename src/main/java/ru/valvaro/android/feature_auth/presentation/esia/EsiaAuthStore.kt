/*
 * View model for the ESIA step that starts idle and hands only the GetEsiaLink action to
 * getEsiaLink; it ignores every other AuthEsiaAction.
 */
package ru.valvaro.android.feature_auth.presentation.esia

import app.ui.base.BaseViewModel
import auth.AuthRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EsiaAuthStore(
    val repo: AuthRepository,
) : BaseViewModel<AuthEsiaState, AuthEsiaAction, AuthEsiaEffect>() {

    override fun createInitialState(): AuthEsiaState = AuthEsiaState.IdleState

    override fun handleAction(
        action: AuthEsiaAction,
    ) {
        when (action) {
            is AuthEsiaAction.GetEsiaLink -> getEsiaLink()
            else -> Unit
        }
    }
}
