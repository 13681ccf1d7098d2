/*
 * Collects a flow into ServiceHistoryListFragment and casts every value to ServiceHistoryState, so
 * a value of another type fails. History submits its paging list to the fragment's adapter, and
 * the submit is skipped while the adapter is null. Error only hides loading.
 */
package ui.history

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_service_history.presentation.main.ServiceHistoryListFragment
import ru.valvaro.android.feature_service_history.presentation.main.ServiceHistoryState

class StateCollector<T>(private val fragment: ServiceHistoryListFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val state = value as ServiceHistoryState) {
            is ServiceHistoryState.Loading -> {}
            is ServiceHistoryState.History -> fragment.adapter?.submitData(state.list)
            is ServiceHistoryState.Error -> fragment.hideLoading()
        }
    }
}
