package app.recordhistory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.main.RecordHistoryListFragment

class StateCollector(
    private val fragment: RecordHistoryListFragment
): FlowCollector<State> {

    override suspend fun emit(state: State) {
        // Each emitted state launches its own coroutine; submitData runs only while at least
        // STARTED and runs again on each return to STARTED.
        fragment.lifecycleScope.launch {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED){
                fragment.adapter?.submitData(state.list)
            }
        }
    }
}
