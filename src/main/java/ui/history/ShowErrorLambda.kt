/*
 * Runs the action that resolveError produces for a refresh error. The stored state must be
 * LoadState.Error, because any other state fails the cast.
 */
package ui.history

import androidx.paging.LoadState
import ru.valvaro.android.feature_service_history.presentation.main.ServiceHistoryListFragment

class ShowErrorLambda(
    private val fragment: ServiceHistoryListFragment,
    private val result: LoadState,
) : () -> Unit {
    override fun invoke() {
        fragment.resolveError((result as LoadState.Error).error).invoke()
    }
}
