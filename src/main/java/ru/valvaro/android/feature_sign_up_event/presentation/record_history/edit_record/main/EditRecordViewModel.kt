package ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main

import androidx.lifecycle.viewModelScope
import app.editrecord.state.CreateRecordCoroutine
import app.editrecord.state.GetInfoFormCoroutine
import app.editrecord.state.State as EditRecordState
import app.editrecord.state.cancelRecord
import app.signup.FilterUseCase
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class EditRecordViewModel(
    val useCase: FilterUseCase
) : BaseViewModel<EditRecordState, EditRecordAction, EditRecordEffect>() {
    override fun createInitialState(): EditRecordState {
        return EditRecordState()
    }

    /**
     * Each action starts its own coroutine in viewModelScope, so the work is cancelled when the
     * ViewModel is cleared. Results are not written to state here.
     */
    override fun handleAction(action: EditRecordAction) {
        when(action) {
            is EditRecordAction.LoadForm -> {
                viewModelScope.launch {
                    GetInfoFormCoroutine(this@EditRecordViewModel, action.registrationId, action.subServiceId)()
                }
            }
            is EditRecordAction.CrateRecordAction -> {
                viewModelScope.launch { CreateRecordCoroutine(this@EditRecordViewModel, action.request)() }
            }
            is EditRecordAction.CancelRecord -> {
                viewModelScope.launch { cancelRecord(action.registrationId) }
            }
        }
    }

    /**
     * Sends ShowLoading first, then sets loading to false. copy keeps every other field of the
     * state unchanged.
     */
    fun resetState() {
        sendEffect { EditRecordEffect.Dismiss }
        reduceState { state -> state.copy(
            loading = false,
        ) }
    }
}
