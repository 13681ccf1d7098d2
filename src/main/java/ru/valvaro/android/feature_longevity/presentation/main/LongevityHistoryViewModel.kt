/*
 * View model for the longevity main screen that starts in DisconnectedState, sends the LoadStatus
 * event to getLongevityStatus, and lets reload fall back to DisconnectedState.
 */
package ru.valvaro.android.feature_longevity.presentation.main

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import longevity.LongevityHistorySource

class LongevityHistoryViewModel(
  val useCase: LongevityHistorySource,
) : BaseViewModel<LongevityMainState, LongevityMainEvent, LongevityMainEffect>() {

  override fun createInitialState(): LongevityMainState = LongevityMainState.DisconnectedState

  override fun handleAction(action: LongevityMainEvent) {
    when (action) {
      LongevityMainEvent.LoadStatus -> {
        getLongevityStatus()
      }
    }
  }


  fun reload() {
    // The Error effect is emitted with null, so observers get no detail, and it goes out before
    // the state reset.
    sendEffect { LongevityMainEffect.Error(null) }
    setState { LongevityMainState.DisconnectedState }
  }

}
