/*
 * Holds the owner-list screen state and turns each FioListAction into a state update or coroutine
 * work. A loaded list goes into state through FioListStateReducer. A selection change launches
 * LoadUserDataAction in viewModelScope, so that work is cancelled when the view model is cleared.
 */
package ru.valvaro.android.feature_card_management.presentation.fio_list

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.cards.data.CardsDataSource
import app.alleto.AlleToState
import app.alleto.LoadUserDataAction
import user.form.UserFormStore
import kotlinx.coroutines.launch
import norbenor.RepositoryHolder
import app.auth.session.AuthSession

class CardsFioListViewModel(
    val useCase: CardsDataSource,
    val getChildUseCase: RepositoryHolder,
    private val sessionHolder: AuthSession,
    val claimHolder: UserFormStore
) : BaseViewModel<
        AlleToState,
        FioListAction,
        FioListEffect
        >() {

    override fun createInitialState() = AlleToState()

    override fun handleAction(action: FioListAction) {
        when (action) {
            is FioListAction.SetChildSelected -> {
                viewModelScope.launch(
                    block = LoadUserDataAction(this, action.selected, action.positionSelected)
                )
            }

            is FioListAction.FioListLoaded -> {
                updateState(FioListStateReducer(action))
            }
        }
    }
}
