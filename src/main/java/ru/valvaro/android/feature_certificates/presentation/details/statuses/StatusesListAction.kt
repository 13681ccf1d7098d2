/*
 * Defines the one action the statuses view model accepts: load statuses for a given request.
 */
package ru.valvaro.android.feature_certificates.presentation.details.statuses

import base.BaseAction
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesListRequest

sealed class StatusesListAction : BaseAction {
    data class LoadStatuses(
        val request: StatusesListRequest
    ) : StatusesListAction()
}
