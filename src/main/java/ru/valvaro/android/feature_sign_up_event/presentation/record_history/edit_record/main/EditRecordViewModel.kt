package ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main

import androidx.lifecycle.viewModelScope
import app.editrecord.state.EditRecordState
import app.filter.domain.FilterUseCase
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class EditRecordViewModel(
    private val useCase: FilterUseCase
) : BaseViewModel<EditRecordState, SettingsAction, EditRecordEffect>() {
    override fun createInitialState(): EditRecordState {
        return EditRecordState()
    }

    /**
     * Each action starts its own coroutine in viewModelScope, so the work is cancelled when the
     * ViewModel is cleared. Results are not written to state here.
     */
    override fun handleAction(action: SettingsAction) {
        when(action) {
            is SettingsAction.OnLoadForm -> {
                viewModelScope.launch {
                    useCase.getInfoForm(action.recordId, action.formKey)
                }
            }
            is SettingsAction.OnSaveClicked -> {
                viewModelScope.launch { useCase.createRecord(action.request) }
            }
            is SettingsAction.OnRetryClicked -> {
                viewModelScope.launch { useCase.cancelRecord(action.recordId) }
            }
        }
    }

    /**
     * Sends ShowLoading first, then sets loading to false. copy keeps every other field of the
     * state unchanged.
     */
    fun resetState() {
        sendEffect { SettingsEvent.ShowLoading }
        setState { state -> state.copy(
            loading = false,
        ) }
    }
}
