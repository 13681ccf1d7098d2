package app.recordhistory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.main.RecordHistoryListFragment

class StateCollector(
    private val fragment: RecordHistoryListFragment
): FlowCollector<State> {

    private var job: Job? = null

    override suspend fun emit(state: State) {
        // Each emitted state replaces the previous coroutine, which ends with the view; submitData
        // runs only while the view is at least STARTED and runs again on each return to STARTED.
        job?.cancel()
        job = fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                fragment.adapter?.submitData(state.list)
            }
        }
    }
}
