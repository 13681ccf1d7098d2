/*
 * Screen states for the service history list: loading, an error without details, and a paging
 * stream of history items to display.
 */
package ru.valvaro.android.feature_service_history.presentation.main

import androidx.paging.PagingData
import base.BaseState
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory

sealed class ServiceHistoryState : BaseState {
    object Loading : ServiceHistoryState()

    object Error : ServiceHistoryState()

    data class History(
        val list: PagingData<ServiceHistory>
    ) : ServiceHistoryState()
}
