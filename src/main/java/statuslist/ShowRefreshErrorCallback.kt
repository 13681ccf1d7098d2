/*
 * For a failed refresh, builds the fragment-scoped action from the error and runs it; any state
 * other than LoadState.Error fails the cast.
 */
package statuslist

import androidx.paging.LoadState
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListFragment

internal class ShowRefreshErrorCallback(
    private val fragment: StatusesListFragment,
    private val state: LoadState
) : () -> Unit {

    override fun invoke() {
        val data = (state as LoadState.Error).error

        with(fragment) { data.errorAction() }.invoke()
    }
}
