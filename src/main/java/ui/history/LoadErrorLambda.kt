/*
 * Runs the action that the fragment's resolveError builds for a paging error. The stored LoadState
 * must be LoadState.Error, because any other state fails the cast.
 */
package ui.history

import androidx.paging.LoadState
import ru.valvaro.android.feature_service_history.presentation.main.ServiceHistoryListFragment

class LoadErrorLambda(
    private val fragment: ServiceHistoryListFragment,
    private val result: LoadState,
) : () -> Unit {
    override fun invoke() {
        fragment.resolveError((result as LoadState.Error).error).invoke()
    }
}
