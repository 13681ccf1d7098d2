/*
 * Reacts to paging load states of the library card history list by logging them and by driving the
 * fragment's loading indicator, empty state and error handling. An append error is handled first.
 * After that, a finished or failed refresh hides loading and updates the empty state, and a failed
 * one is also passed to ErrorHandler. A refresh that is still Loading changes nothing.
 */
package quavovan

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.ErrorHandler
import logging.AppLogger
import ru.valvaro.android.feature_library_card.presentation.history.LibraryCardHistoryFragment

class HistoryStateObserver(val fragment: LibraryCardHistoryFragment) :
    (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        with(states) {

            // The Paging3 tag is applied on every call, before the log line is written.
            val logger = AppLogger.tree.apply {
                tag("Paging3")
            }
            logger.log("REFRESH -> $refresh" + "  APPEND -> ${append}" + "  PREPEND -> ${prepend}")
            // An append error hides loading but leaves the empty state alone; only refresh
            // outcomes update it.
            if (append is LoadState.Error) {
                fragment.hideLoading()
                ErrorHandler.handleError(
                    e = (append as LoadState.Error).error,
                    context = fragment.requireContext(),
                    loadType = LoadType.APPEND
                ) {
                    fragment.createErrorAction((append as LoadState.Error).error).invoke()
                }
            }

            when (refresh) {
                is LoadState.NotLoading -> {
                    fragment.hideLoading()
                    fragment.updateEmptyState()
                }

                is LoadState.Loading -> {

                }

                is LoadState.Error -> {
                    fragment.hideLoading()
                    fragment.updateEmptyState()

                    ErrorHandler.handleError(
                        e = (refresh as LoadState.Error).error,
                        context = fragment.requireContext(),
                        loadType = LoadType.REFRESH
                    ) {
                        fragment.createErrorAction((refresh as LoadState.Error).error).invoke()
                    }
                }
                else -> {}
            }
        }
    }
}
