/*
 * Starts loadChildren as soon as it is constructed, and runs a save when asked. handleAction turns
 * each action into its own coroutine in viewModelScope, passing the view model itself to
 * loadChildren or DeleteProfileDataCoroutine.
 */
package ru.valvaro.android.feature_profile.presentation.delete.delete_request

import androidx.lifecycle.viewModelScope
import app.profile.delete.DeleteRequestState
import app.profile.delete.DeleteProfileDataCoroutine
import app.profile.delete.loadChildren
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import repositories.ProfileRepositoryHolder
import repositories.ProfileRepositoryProvider

class DeleteRequestViewModel (
    getDepersonalizationChildren: ProfileRepositoryHolder,
    saveDepersonalisationUC: ProfileRepositoryProvider
) : BaseViewModel<DeleteRequestState, DeleteRequestAction, DeleteRequestEvent>() {

    val useCase = getDepersonalizationChildren

    val saveUseCase = saveDepersonalisationUC

    /**
     * Runs after useCase and saveUseCase are set, and viewModelScope dispatches on Main.immediate,
     * so the Init coroutine may start inside the constructor.
     */
    init {
        handleAction(DeleteRequestAction.Init)
    }

    override fun createInitialState() = DeleteRequestState()

    override fun handleAction(action: DeleteRequestAction) {
        when (action) {
            DeleteRequestAction.Init -> viewModelScope.launch { loadChildren(this@DeleteRequestViewModel) }
            is DeleteRequestAction.OnDeleteProfileData -> viewModelScope.launch {
                DeleteProfileDataCoroutine(this@DeleteRequestViewModel, action.requestData)()
            }
        }
    }
}
