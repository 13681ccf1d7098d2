package ru.valvaro.android.feature_longevity.presentation.main

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import longevity.LongevityHistorySource

class LongevityHistoryViewModel(
  private val useCase: LongevityHistorySource,
) : BaseViewModel<LongevityMainState, LongevityMainEvent, LongevityMainEffect>() {

  override fun createInitialState() = LongevityMainState.IdleState

  override fun handleAction(action: LongevityMainEvent) {
    when (action) {
      LongevityMainEvent.LoadStatus -> {
        viewModelScope.launch {
          // The two calls run one after the other, and state changes only once both have returned.
          val status = useCase.getStatus()
          val history = useCase.getHistory()
          setState(LoadedStateReducer(status, history))
        }
      }
    }
  }


  /**
   * Sends the effect first, then drops any loaded data back to IdleState.
   */
  fun reload() {
    sendEffect { LongevityMainEffect.ShowError(null) }
    setState { LongevityMainState.IdleState }
  }

}
