/*
 * Reacts to paging load states of the goods list: a failed append hides the loader and is reported
 * through ErrorHandler, while a refresh that finishes or fails hides the loader and refreshes the
 * empty view, and a failed refresh is reported as well.
 */
package app.goods

import app.core_ui.listeners.ErrorHandler
import androidx.paging.LoadState
import androidx.paging.LoadType
import androidx.paging.CombinedLoadStates
import ru.valvaro.android.feature_certificates.presentation.details.goods.GoodsListFragment

class GoodsStateObserver(private val fragment: GoodsListFragment) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(state: CombinedLoadStates) {
        // append
        when (val append = state.append) {
            is LoadState.Error -> {
                fragment.hideLoading()
                // The callback asks the fragment for the action matching this error and runs it.
                ErrorHandler.handleError(
                    append.error,
                    fragment.requireContext(),
                    LoadType.APPEND,
                    callback = { fragment.errorAction(append.error).invoke() }
                )
            }
            else -> {}
        }

        // refresh
        when (val refresh = state.refresh) {
            is LoadState.NotLoading -> {
                // LoadState.NotLoading and LoadState.Error both re-check the empty view; other refresh values leave
                // the screen unchanged.
                fragment.hideLoading()
                // with(GoodsListFragment) opens the scope of its companion object, where
                // updateEmptyView is available as an extension on the fragment.
                with(GoodsListFragment) { fragment.updateEmptyView() }
            }
            is LoadState.Error -> {
                fragment.hideLoading()
                with(GoodsListFragment) { fragment.updateEmptyView() }
                ErrorHandler.handleError(
                    refresh.error,
                    fragment.requireContext(),
                    LoadType.REFRESH,
                    callback = { fragment.errorAction(refresh.error).invoke() }
                )
            }
            else -> {}
        }
    }
}
