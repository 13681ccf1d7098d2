package app.signup.eventsfilter

import kotlinx.coroutines.flow.FlowCollector
import app.binding3.ListWithLoaderBinding
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.AvailableEventsFilterListFragment

class FilterStateCollector(
    private val fragment : AvailableEventsFilterListFragment
) : FlowCollector<FilterState> {
    override suspend fun emit(value: FilterState) {
        // binding is non-null only while the view exists; !! throws otherwise, and the cast
        // requires a ListWithLoaderBinding layout.
        with((fragment.binding!! as ListWithLoaderBinding).loader){
            if(value.loading) AppLoader.show(this,3) else AppLoader.hide(this,3)
        }
        // The loader is toggled first, then the list is replaced even while loading.
        fragment.showFilters(value.items)
    }
}
