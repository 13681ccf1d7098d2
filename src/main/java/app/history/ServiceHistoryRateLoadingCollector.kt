/*
 * Mirrors the loading flag of each emitted state onto the fragment's loader view.
 */
package app.history

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_service_history.presentation.rate.ServiceHistoryRateFragment

fun ServiceHistoryRateLoadingCollector(fragment: ServiceHistoryRateFragment) = FlowCollector<ServiceHistoryRateState> { state ->
    fragment.binding.loader.initForce(state.loading)
}
