/*
 * Maps every incoming state to DisconnectedState, ignoring the argument entirely.
 */
package ru.valvaro.android.feature_longevity.presentation.main

internal object ResetSecondaryStateReducer : (LongevityMainState) -> LongevityMainState {

  override fun invoke(state: LongevityMainState): LongevityMainState {
    return LongevityMainState.DisconnectedState
  }
}
