/*
 * Retry callback for a refresh-load error. When invoked, it asks the fragment for the action tied
 * to that error and runs it.
 */
package services

import androidx.paging.LoadState
import ru.valvaro.android.feature_services.presentation.main.ServicesListFragment

class RefreshErrorAction(
    private val fragment: ServicesListFragment,
    private val state: LoadState.Error
) : () -> Unit {
    override fun invoke() {
        // The action is built from the error only when invoke is called, not when this callback is
        // created.
        fragment.errorAction(state.error).invoke()
    }
}
