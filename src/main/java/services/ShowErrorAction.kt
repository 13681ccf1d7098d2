/*
 * Retry callback for an append-load error. When invoked, it runs the fragment's error action for
 * that error; it mirrors RefreshErrorAction.
 */
package services

import androidx.paging.LoadState
import ru.valvaro.android.feature_services.presentation.main.ServicesListFragment

class ShowErrorAction(
    private val fragment: ServicesListFragment,
    private val state: LoadState.Error
) : () -> Unit {
    override fun invoke() {
        fragment.errorAction(state.error).invoke()
    }
}
