/*
 * Renders filter-list states into the fragment. Error hides the loader, Loading shows it, and Idle
 * or an empty ServicesHistory shows the empty state. A non-empty ServicesHistory is stored in the
 * shared view model list that matches the fragment's filter type. The adapter then gets the list
 * from listFor for that type and is redrawn. Each shared list is filled only while it is empty, so
 * it keeps the first non-empty result for its type.
 */
package app.servicehistory

import app.servicefilter.ServiceFilterAdapter
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_service_history.presentation.list_filter.FilterState
import ru.valvaro.android.feature_service_history.presentation.list_filter.ServiceHistoryFilterListFragment
import ru.valvaro.android.feature_service_history.utils.TypeFilter

class FilterStateCollector<T>(
    private val fragment: ServiceHistoryFilterListFragment,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // An emitted value that is not a FilterState throws ClassCastException here.
        value as FilterState
        val fragment = fragment
        when (value) {
            is FilterState.Error -> fragment.binding.loader.hide()

            is FilterState.Loading -> fragment.binding.loader.show()

            is FilterState.ServicesHistory -> {
                val items = value.services
                if (items.isEmpty()) {
                    fragment.showEmptyState()
                } else {
                    fragment.binding.loader.hide()
                    val shared = fragment.getSharedViewModel()
                    when (fragment.getTypeFilter()) {
                        TypeFilter.TYPESERVICE -> {
                            // Only the first result is kept: if typeServices already holds 3
                            // items, a later 5-item result is not added.
                            if (shared.typeServices.isEmpty()) {
                                shared.typeServices.addAll(items)
                            }
                        }

                        TypeFilter.SERVICE -> {
                            if (shared.services.isEmpty()) {
                                shared.services.addAll(items)
                            }
                        }

                        TypeFilter.EXECUTOR -> {
                            if (shared.executors.isEmpty()) {
                                shared.executors.addAll(items)
                            }
                        }

                        TypeFilter.SUBSERVICE -> {
                            if (shared.subservices.isEmpty()) {
                                shared.subservices.addAll(items)
                            }
                        }
                        
                        else -> Unit
                    }

                    // The adapter is fed through listFor for the current filter type rather than
                    // from items directly, so it reflects what the shared view model holds.
                    val list = fragment.getSharedViewModel()
                        .listFor(fragment.getTypeFilter())

                    (fragment.adapter.value as ServiceFilterAdapter).apply {
                        services = list
                        // notifyDataSetChanged rebinds every row, since no per-item difference is
                        // computed.
                        notifyDataSetChanged()
                    }
                }
            }

            is FilterState.Idle -> fragment.showEmptyState()
        }
    }
}
