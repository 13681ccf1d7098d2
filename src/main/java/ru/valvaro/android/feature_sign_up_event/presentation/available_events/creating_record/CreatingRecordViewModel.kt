/*
 * Handles the record-creation screen's actions by launching one coroutine per action in the view
 * model's scope. LoadForm starts a form loader for a sub-service and psu id, and CrateRecordAction
 * submits the given save request.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record

import androidx.lifecycle.viewModelScope
import app.signup.FilterUseCase
import app.signup.creatingrecord.CreatingRecordState
import app.signup.creatingrecord.LoadRecordFormCoroutine
import app.signup.creatingrecord.createRecordCoroutine
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class CreatingRecordViewModel(
  val useCase: FilterUseCase
) : BaseViewModel<CreatingRecordState, CreatingRecordAction, CreatingRecordEffect>() {

  override fun createInitialState(): CreatingRecordState = CreatingRecordState()

  override fun handleAction(action: CreatingRecordAction) {
    when (val creatingAction = action) {
      is CreatingRecordAction.LoadForm -> {
        // viewModelScope cancels this work when the view model is cleared.
        viewModelScope.launch {
          // orEmpty turns null ids into empty strings, so the loader always gets non-null values.
          LoadRecordFormCoroutine(this@CreatingRecordViewModel, creatingAction.subServiceId.orEmpty(), creatingAction.psuId.orEmpty()).load()
        }
      }

      is CreatingRecordAction.CrateRecordAction -> viewModelScope.launch {
        // Each submit starts a new coroutine, and nothing here stops a second submit from running
        // alongside the first.
        createRecordCoroutine(creatingAction.save)
      }
    }
  }
}
