/*
 * Holds the delete-status screen state and answers Revoke by launching revokeDeleteRequest in
 * viewModelScope. That scope is cancelled when the view model is cleared.
 */
package ru.valvaro.android.feature_profile.presentation.delete.delete_status

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import profiledelete2.RevokeDeleteRequestCoroutine.revokeDeleteRequest
import kotlinx.coroutines.launch
import profiledelete2.DeleteStatusState
import repositories.RepositoryHolderValidated

/**
 * Поток отзыва заявки на удаление.
 */
class DeleteStatusViewModel(
    val rejectDepersonalisationUseCase: RepositoryHolderValidated,
) : BaseViewModel<DeleteStatusState, DeleteStatusAction, DeleteStatusEffect>() {

    override fun createInitialState(): DeleteStatusState {
        // The screen starts from DeleteStatusState(false) before any action arrives.
        return DeleteStatusState(false)
    }

    override fun handleAction(action: DeleteStatusAction) {
        when (action as DeleteStatusAction) {
            DeleteStatusAction.Revoke -> {
                // launch returns at once, so handleAction never waits for the revoke to finish.
                viewModelScope.launch {
                    revokeDeleteRequest()
                }
            }
        }
    }
}
