/*
 * Declares the only action the rate screen sends, OnRateService, which carries the rating request
 * to submit.
 */
package ru.valvaro.android.feature_service_history.presentation.rate

import app.ui.base.ViewAction
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRateRequest

sealed interface RateAction : ViewAction {

    data class OnRateService(
        val request: ServiceHistoryRateRequest
    ) : RateAction
}
