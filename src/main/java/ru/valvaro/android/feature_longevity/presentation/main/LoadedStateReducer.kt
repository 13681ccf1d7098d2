/*
 * Reducer that ignores the incoming state and builds a ConnectStatus from the status and the
 * response captured at construction.
 */
package ru.valvaro.android.feature_longevity.presentation.main

import ru.valvaro.android.feature_longevity.domain.entity.LongevityHistoryResponse
import ru.valvaro.android.feature_longevity.domain.entity.LongevityHistoryStatusData

internal class LoadedStateReducer(
    private val status: LongevityHistoryStatusData?,
    private val response: LongevityHistoryResponse,
) : (LongevityMainState) -> LongevityMainState {

    override fun invoke(state: LongevityMainState): LongevityMainState {
        // The status may be null and is passed through as is; only the response's list is kept.
        return LongevityMainState.ConnectStatus(status, response.list)
    }
}
