/*
 * Renders each FilterState into the fragment. The loader follows the loading flag. A null services
 * value leaves the list as it was, an empty list shows the no-data layout, and items are stored in
 * recordViewModel for the current recordTypeFilter before the adapter is refreshed.
 */
package app.recordfilter.ui

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.RecordFilterListFragment

class StateCollector(private val fragment: RecordFilterListFragment): FlowCollector<FilterState> {
    override suspend fun emit(state: FilterState) {
        fragment.binding.loader.initForce(state.loading)
        // Whenever services is non-null, the loader is hidden in both branches, even if loading
        // was just set to true.
        state.services?.let {
            if (it.isEmpty()) {
            fragment.binding.loader.hide()
                fragment.binding.layNoData.root.visibility = View.VISIBLE
            } else {
                fragment.binding.loader.hide()
                fragment.binding.layNoData.root.visibility = View.GONE
                fragment.recordViewModel.setRecordFilterItems(services = it, filter = fragment.recordTypeFilter)
                // The adapter receives the list read back from recordViewModel for this filter,
                // not the emitted list itself.
                fragment.adapter.updateFilter(
                    newList = fragment.recordViewModel.getRecordFilters(fragment.recordTypeFilter),
                    typeFilter = fragment.recordTypeFilter
                )
            }
        }
    }
}
