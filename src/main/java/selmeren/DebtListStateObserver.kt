/*
 * Reacts to the paged debt list's load states on the fragment. An append error hides loading and
 * reports the error. A finished or failed refresh hides loading and rechecks the empty state, and
 * a failed refresh also reports its error. Both checks run on every call, so one update can report
 * two errors.
 */
package selmeren

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.ErrorHandler.handleError
import ru.valvaro.android.feature_library_card.presentation.debt.LibraryCardDebtListFragment

class DebtListStateObserver(
    private val fragment: LibraryCardDebtListFragment
) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        // Обработка ошибки при подгрузке
        if (states.append is LoadState.Error) {
            (states.append as LoadState.Error).run {
                fragment.hideLoading()
                // The callback builds the fragment's error action for this error and runs it at
                // once when handleError calls back.
                handleError(error, fragment.requireContext(), LoadType.APPEND) {
                    fragment.errorAction(error).invoke()
                }
            }
        }
        // Обработка ошибки или загрузки при обновлении
        when (val state = states.refresh) {
            is LoadState.NotLoading -> {
                // A finished load also hides the indicator and rechecks the empty state, as on error.
                fragment.hideLoading()
                fragment.updateEmptyState()
            }

            is LoadState.Error -> {
                fragment.hideLoading()
                fragment.updateEmptyState()
                handleError(state.error, fragment.requireContext(), LoadType.REFRESH) {
                    fragment.errorAction(state.error).invoke()
                }
            }

            is LoadState.Loading -> Unit
        }
    }
}
