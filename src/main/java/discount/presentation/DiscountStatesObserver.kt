/*
 * Reacts to paging load-state updates for the discount list. An append failure hides the loading
 * views and reports the error. The refresh state decides whether the views are updated and whether
 * a refresh error is reported. Both error paths give ErrorHandler a callback that runs the action
 * mapError returns for that error.
 */
package discount.presentation

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.ErrorHandler
import ru.valvaro.android.feature_discount.presentation.main.DiscountListFragment

internal class DiscountStatesObserver(
    private val fragment: DiscountListFragment
) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        val append = states.append
        // Append is checked separately from refresh, so a single update can report both an append
        // error and a refresh error.
        if (append is LoadState.Error) {
            fragment.run {
                hideLoadingViews()
                ErrorHandler.handleError(
                    append.error,
                    requireContext(),
                    LoadType.APPEND,
                    callback = { mapError(append.error)() }
                )
            }
        }

        // A refresh state that is still loading falls to else and changes nothing, so the loading
        // views stay as they are.
        when (val refresh = states.refresh) {
            is LoadState.NotLoading -> {
                fragment.run {
                    hideLoadingViews()
                    updateViewsVisibility()
                }
            }
            is LoadState.Error -> {
                fragment.run {
                    hideLoadingViews()
                    updateViewsVisibility()
                    ErrorHandler.handleError(
                        refresh.error,
                        requireContext(),
                        LoadType.REFRESH,
                        callback = { mapError(refresh.error)() }
                    )
                }
            }
            else -> Unit
        }
    }
}
