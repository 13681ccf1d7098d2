/*
 * Applies each emitted FilterListState to the fragment's views. The loader and the no-data view
 * follow the state. A non-empty filter list is first stored in the view model under the fragment's
 * typeFilter, then read back from there into the adapter.
 */
package app.args.filter

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.RecordHistoryFilterListFragment

class FilterStateCollector<T>(
    private val fragment: RecordHistoryFilterListFragment
) : FlowCollector<T> {

    /**
     * The loader follows what loading says; the no-data view shows only once loading is over.
     */
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException if the flow emits anything but
        // FilterListState.
        val state = value as FilterListState
        val binding = fragment.binding
        val loader = binding.loader

        if (state.isLoading) loader.show() else loader.hide()
        if (state.filters.isEmpty()) {
            binding.layNoData.root.visibility = if (state.isLoading) View.GONE else View.VISIBLE
        } else {
            binding.layNoData.root.visibility = View.GONE
            fragment.signUpEventsViewModel.setFilterItems(state.filters, fragment.typeFilter)
            fragment.adapter.apply {
                // The adapter gets the list that getFilters returns for typeFilter, not
                // state.filters directly.
                services = fragment.signUpEventsViewModel.getFilters(fragment.typeFilter)
                // The whole list is replaced, so every row is redrawn.
                notifyDataSetChanged()
            }
        }
    }
}
