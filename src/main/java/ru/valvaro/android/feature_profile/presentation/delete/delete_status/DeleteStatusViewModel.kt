package ru.valvaro.android.feature_profile.presentation.delete.delete_status

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseAction
import app.ui.base.BaseState
import app.ui.base.BaseViewModel
import domain.RejectDepersonalisationUseCase
import kotlinx.coroutines.launch
import profiledelete2.DeleteStatusState

/**
 * Поток отзыва заявки на удаление.
 */
class DeleteStatusViewModel(
    private val rejectDepersonalisationUC: RejectDepersonalisationUseCase,
) : BaseViewModel() {

    override fun createInitialState(): BaseState {
        return DeleteStatusState(false)
    }

    override fun handleAction(action: BaseAction) {
        // Any action that is not a DeleteStatusAction throws ClassCastException here.
        when (action as DeleteStatusAction) {
            DeleteStatusAction.Revoke -> {
                // Each Revoke starts its own coroutine, which is cancelled when the view model is
                // cleared.
                viewModelScope.launch {
                    rejectDepersonalisationUC()
                }
            }
        }
    }
}
