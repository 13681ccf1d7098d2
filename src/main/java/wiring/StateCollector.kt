package wiring

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.main.AvailableEventsListFragment

class StateCollector(private val fragment: AvailableEventsListFragment) :
        FlowCollector<State> {
    private var job: Job? = null

    override suspend fun emit(value: State) {
        // Each emitted state replaces the previous coroutine with one that resubmits this list
        // each time the fragment's view reaches STARTED.
        job?.cancel()
        job = fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val data = value.list
                fragment.adapter?.submitData(data)
            }
        }
    }
}
