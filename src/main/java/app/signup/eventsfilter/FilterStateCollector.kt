/*
 * Renders each FilterState onto the fragment. It shows or hides the binding's loader by the
 * loading flag, then passes the items to showFilters, so every emission redraws the list.
 */
package app.signup.eventsfilter

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.AvailableEventsFilterListFragment

class FilterStateCollector(
    private val fragment : AvailableEventsFilterListFragment
) : FlowCollector<FilterState> {
    override suspend fun emit(value: FilterState) {
        with(fragment.binding.loader){
            if(value.loading) show() else hide()
        }
        fragment.showFilters(value.items)
    }
}
