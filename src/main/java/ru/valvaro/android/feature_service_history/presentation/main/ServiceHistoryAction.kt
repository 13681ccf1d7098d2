/*
 * User intents sent to the history list's view model: open the filter screen, or load history with
 * given filters.
 */
package ru.valvaro.android.feature_service_history.presentation.main

import base.BaseAction
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServicesFilterData

sealed class ServiceHistoryAction : BaseAction {
    object OpenFilters : ServiceHistoryAction()

    data class LoadHistory(
        val filters: ServicesFilterData
    ) : ServiceHistoryAction()
}
