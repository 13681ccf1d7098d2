/*
 * Reacts to paging load states of the contract list: an append failure is reported through
 * ErrorHandler, while a refresh that finishes or fails makes the fragment update its content, and
 * a failed refresh is reported too.
 */
package app.contract

import app.core_ui.listeners.ErrorHandler
import androidx.paging.LoadState
import androidx.paging.LoadType
import androidx.paging.CombinedLoadStates
import ru.valvaro.android.feature_contract.presentation.main.ContractListFragment

class ContractStateObserver(private val fragment: ContractListFragment) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(state: CombinedLoadStates) {
        // append
        when (val append = state.append) {
            is LoadState.Error -> {
                // Only an append Error is handled here; the callback resolves errorActionFor on
                // the error with the fragment as receiver scope and invokes the function it
                // returns.
                ErrorHandler.handleError(
                    e = append.error,
                    context = fragment.requireContext(),
                    loadType = LoadType.APPEND,
                    callback = { with(fragment) { append.error.errorActionFor() }.invoke() }
                )
            }
            else -> {}
        }

        // refresh
        when (val refresh = state.refresh) {
            is LoadState.NotLoading -> {
                // Both LoadState.NotLoading and LoadState.Error re-check the empty view; other refresh values are
                // ignored.
                fragment.updateContent()
            }
            is LoadState.Error -> {
                fragment.updateContent()
                // Reported as a REFRESH failure, with the same error passed to errorActionFor.
                ErrorHandler.handleError(
                    e = refresh.error,
                    context = fragment.requireContext(),
                    loadType = LoadType.REFRESH,
                    callback = { with(fragment) { refresh.error.errorActionFor() }.invoke() }
                )
            }
            else -> {}
        }
    }
}
