/*
 * States of the main longevity screen: disconnected, loading, or connected. In the connected state
 * both the status and the history list are nullable, so the loaded data may lack either.
 */
package ru.valvaro.android.feature_longevity.presentation.main

import base.State
import ru.valvaro.android.feature_longevity.domain.entity.LongevityHistoryData
import ru.valvaro.android.feature_longevity.domain.entity.LongevityHistoryStatusData

sealed class LongevityMainState : State {
    object DisconnectedState : LongevityMainState()
    object LoadingState : LongevityMainState()
    data class ConnectStatus(
        val status: LongevityHistoryStatusData?,
        val history: List<LongevityHistoryData>?
    ) : LongevityMainState()
}
