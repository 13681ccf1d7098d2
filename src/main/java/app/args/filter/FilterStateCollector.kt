package app.args.filter

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.binding3.ListWithLoaderBinding
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.RecordHistoryFilterListFragment

class FilterStateCollector<T>(
    private val fragment: RecordHistoryFilterListFragment
) : FlowCollector<T> {

    /**
     * Both branches below hide the loader, so it ends hidden after every state whatever loading
     * says.
     */
    override suspend fun emit(value: T) {
        val state = value as FilterListState
        val binding = fragment.binding!! as ListWithLoaderBinding
        val loader = binding.loader

        if (state.loading) loader.show() else loader.hide()
        if (state.services.isEmpty()) {
            loader.hide()
            binding.layNoData.root.visibility = View.VISIBLE
        } else {
            loader.hide()
            // Filters go to the view model first; the adapter then shows its filtered list for
            // typeFilter.
            fragment.signUpEventsViewModel.applyFilters(state.services, fragment.typeFilter)
            fragment.adapter.value.apply {
                services = fragment.signUpEventsViewModel.filterServices(fragment.typeFilter)
                notifyDataSetChanged()
            }
        }
    }
}
