/*
 * Reacts to a filter item being checked or unchecked in AvailableEventsFilterListFragment. It
 * first records the new checked state in the events view model, then refreshes the adapter list
 * for the fragment's filterType. With a query, the refresh is a search run in the fragment's
 * lifecycle scope; without one, the list is set right away. For any other filter type, only the
 * checked state is recorded.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter

class FilterToggleHandler(private val fragment: AvailableEventsFilterListFragment) :
    (FilterData, Boolean) -> Unit {
    override fun invoke(item: FilterData, isSelected: Boolean) {
        with(fragment) {
            // The elvis fallback matters before the filter view model handles its first Initial
            // action, while its state flow still holds null.
            eventsViewModel.setFilterChecked(item, isSelected, filterViewModel.filterState.value ?: filterType)
            // With an active query the search is run again, otherwise the full list is shown
            when (filterType) {
                TypeFilter.MUNICIPALITY -> {
                    // The loader object is passed as the coroutine block itself, so it runs in the
                    // fragment's lifecycle scope and is cancelled with it.
                    currentQuery?.let { lifecycleScope.launch(block = FilterSearchLoader(this)) }
                        ?: filterAdapter.setItems(eventsViewModel.getFilters(filterType))
                }
                TypeFilter.SUB_SERVICE -> {
                    currentQuery?.let { lifecycleScope.launch(block = FilterRefreshLoader(this)) }
                        ?: filterAdapter.setItems(eventsViewModel.getFilters(filterType))
                }
                TypeFilter.ORGANIZATION -> {
                    // This branch searches inline, taking currentQuery and the type from the
                    // navigation arguments rather than filterType, and the results replace the
                    // adapter items.
                    currentQuery?.let {
                        lifecycleScope.launch {
                            filterAdapter.setItems(
                                eventsViewModel.searchFilterItems(
                                    currentQuery!!,
                                    args.typeFilter
                                )
                            )
                        }
                    }
                        ?: filterAdapter.setItems(eventsViewModel.getFilters(filterType))
                }
                else -> {

                }
            }
        }
    }
}
