/*
 * Holds the child menu state and loads a child on LoadChild. The load is launched in
 * viewModelScope only for a non-null id while the state holds no child, so repeated LoadChild
 * actions such as retry do nothing once a child is set. resetState emits a message effect with
 * null text and reduces with ClearLoadingOnEmpty.
 */
package ru.valvaro.android.feature_children.presentation.child

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.wrap.CardResponseWrapper
import childmenu.ChildMenuState
import childmenu.ClearLoadingOnEmpty
import childmenu.getChildrenCoroutine
import kotlinx.coroutines.launch

class ChildMenuViewModel(val getChildUC: CardResponseWrapper
) : BaseViewModel<ChildMenuState, ChildAction, ChildEffect>() {
    override fun handleAction(action: ChildAction) {
        when (action) {
            is ChildAction.LoadChild -> if (action.childId != null && currentState.child == null) {
                viewModelScope.launch { getChildrenCoroutine(action.childId) }
            }
        }
    }

    override fun createInitialState(): ChildMenuState {
        return ChildMenuState()
    }

    fun resetState() {
        sendEffect(ShowMessageProvider)
        reduceState(ClearLoadingOnEmpty)
    }
}
