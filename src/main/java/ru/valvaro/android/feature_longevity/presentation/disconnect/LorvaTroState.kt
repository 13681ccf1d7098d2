/*
 * Disconnect screen states: idle before start, loading, the send outcome as a flag, and the
 * reasons list, which may be null.
 */
package ru.valvaro.android.feature_longevity.presentation.disconnect

import base.UiState
import ru.valvaro.android.feature_longevity.domain.entity.LongevityDeclineData

sealed class LorvaTroState : UiState {
    object IdleState : LorvaTroState()
    object LoadingState : LorvaTroState()
    data class SendResult(val success: Boolean) : LorvaTroState()
    data class Reasons(val reasons: List<LongevityDeclineData>?) : LorvaTroState()
}
