package wiring

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.main.AvailableEventsListFragment

class StateCollector(private val fragment: AvailableEventsListFragment) :
        FlowCollector<State> {
    override suspend fun emit(value: State) {
        // Each emitted state launches its own coroutine, which resubmits this list each time the
        // fragment reaches STARTED.
        fragment.lifecycleScope.launch {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val data = value.list
                fragment.adapter?.submitData(data)
            }
        }
    }
}
