/*
 * Handles the settings screen's actions. It turns a status toggle or a save into a coroutine on
 * viewModelScope, and changes state through reducers. publishStatus and reportMissingChild emit a
 * one-shot effect and then reset state.
 */
package ru.valvaro.android.feature_children.presentation.settings

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import child.settings.vm.ChangeStatusCoroutine
import child.settings.vm.ChildSettingsState
import child.settings.vm.ClearErrorReducer
import child.settings.vm.ResetStateReducer
import child.settings.vm.SaveSettingsCoroutine
import child.settings.vm.ToggleStatusReducer
import kotlinx.coroutines.launch
import status.StatusWrapper
import app.wrap.CardActionWrapper
import app.wrap.CardRequestWrapper

class ChildSettingsViewModel(
  val changeStatusUseCase: CardRequestWrapper,
  val saveChildSettingsUseCase: CardActionWrapper
) : BaseViewModel<ChildSettingsState, ChildSettingsAction, SettingsEvent>() {

  override fun createInitialState() =

    ChildSettingsState(false, false)

  override fun handleAction(action: ChildSettingsAction) {

    // A toggle with a null childId launches nothing and goes to reportMissingChild. A save
    // launches even when childId is null.
    when (action) {

      ChildSettingsAction.RefreshAction -> reduceState(ToggleStatusReducer(this))

      is ChildSettingsAction.ToggleStatusAction -> action.childId

        ?.let { id ->

          viewModelScope.launch(
            block = ChangeStatusCoroutine(this@ChildSettingsViewModel, id, action.status)
          )

        }

        ?: reportMissingChild()

      is ChildSettingsAction.SaveSettingsAction -> viewModelScope.launch(

        block = SaveSettingsCoroutine(
          action.childId,
          this@ChildSettingsViewModel,
          action.login,
          action.pass
        )
      )
    }


  }

  /**
   * Wraps the result with a flag for status == 0, so status 0 gives true and 1 gives false. The
   * effect is sent before the state is reset.
   */
  fun publishStatus(
    status: Int,

    gotComplete: Boolean
  ) {

    val wrapper = StatusWrapper(status, gotComplete, status == 0)

    sendEffect { SettingsEvent.StatusResultEvent(wrapper) }

    reduceState(ResetStateReducer)
  }

  /**
   * Sends an ErrorEvent with no message, then clears state with ClearErrorReducer.
   */
  fun reportMissingChild() {

    sendEffect { SettingsEvent.ErrorEvent(null) }

    reduceState(ClearErrorReducer)
  }


}
