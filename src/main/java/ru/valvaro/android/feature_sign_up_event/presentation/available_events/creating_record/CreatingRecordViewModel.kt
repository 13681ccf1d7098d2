package ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record

import androidx.lifecycle.viewModelScope
import app.signup.creatingrecord.CreatingRecordState
import app.signup.domain.FilterUseCase
import app.ui.base.BaseViewModel
import app.ui.base.UiAction
import kotlinx.coroutines.launch

class CreatingRecordViewModel(
  private val useCase: FilterUseCase
) : BaseViewModel<CreatingRecordState, CreatingRecordAction, CreatingRecordEffect>() {

  override fun createInitialState(): CreatingRecordState = CreatingRecordState()

  override fun handleAction(action: UiAction) {
    // Any UiAction that is not a CreatingRecordAction makes this cast throw ClassCastException.
    when (val creatingAction = action as CreatingRecordAction) {
      is CreatingRecordAction.LoadForm -> {
        // Each action starts a new coroutine that is cancelled when the view model is cleared.
        // Repeated actions run side by side rather than replacing earlier ones.
        viewModelScope.launch {
          useCase.loadRecordForm(creatingAction.subServiceId, creatingAction.psuId)
        }
      }

      is CreatingRecordAction.CrateRecordAction -> viewModelScope.launch {
        useCase.createRecord(creatingAction.save)
      }
    }
  }
}
