/*
 * Deferred action that runs the fragment's resolved error handler for a failed append load.
 */
package wiring

import androidx.paging.LoadState
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.main.AvailableEventsListFragment

class ShowAppendErrorAction(private val fragment: AvailableEventsListFragment,private val result: LoadState) : () -> Unit {
        override fun invoke() {
            // The cast throws unless result is a LoadState.Error.
            fragment.resolveErrorAction((result as LoadState.Error).error).invoke()
        }
    }
