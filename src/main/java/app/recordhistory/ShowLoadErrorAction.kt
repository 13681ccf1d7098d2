/*
 * Callback that runs the fragment's error action for the error carried by a load state.
 */
package app.recordhistory

import androidx.paging.LoadState
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.main.RecordHistoryListFragment

class ShowLoadErrorAction(
    private val fragment: RecordHistoryListFragment,
    private val result: LoadState
): Function0<Unit> {
    override fun invoke() {
        // The cast throws ClassCastException unless result is a LoadState.Error.
        fragment.getErrorAction((result as LoadState.Error).error).invoke()
    }
}
