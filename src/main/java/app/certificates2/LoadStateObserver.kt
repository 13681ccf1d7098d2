/*
 * Reacts to paging load states for the certificates list fragment. An append error hides loading
 * and goes to ErrorHandler with APPEND. A refresh that finishes or fails hides loading and updates
 * the empty views, and a failed refresh also goes to ErrorHandler with REFRESH. Both error paths
 * pass the action built by fragment.errorAction for that error.
 */
package app.certificates2

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.ErrorHandler
import ru.valvaro.android.feature_certificates.presentation.main.CertificatesListFragment

class LoadStateObserver(
    private val fragment: CertificatesListFragment,
): Function1<CombinedLoadStates, Unit> {
    override fun invoke(states: CombinedLoadStates) {
        // Append is checked before refresh, so when both fail ErrorHandler is called twice, once
        // per load type.
        when (val state = states.append) {
            is LoadState.Error -> {
                fragment.hideLoading()
                ErrorHandler.handleError(
                    state.error,
                    fragment.requireContext(),
                    LoadType.APPEND,
                ) {
                    fragment.errorAction(state.error).invoke()
                }
            }
            else -> Unit
        }

        when (val state = states.refresh) {
            is LoadState.NotLoading -> {
                fragment.hideLoading()
                CertificatesListFragment.updateEmptyViews(fragment)
            }
            is LoadState.Error -> {
                fragment.hideLoading()
                CertificatesListFragment.updateEmptyViews(fragment)
                ErrorHandler.handleError(
                    state.error,
                    fragment.requireContext(),
                    LoadType.REFRESH,
                ) {
                    fragment.errorAction(state.error).invoke()
                }
            }
            else -> Unit
        }
    }
}
