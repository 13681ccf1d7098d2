/*
 * Reacts to paging load states for the news list. An append error hides the loading indicator and
 * reports through ErrorHandler. A refresh that finishes or fails hides loading and refreshes the
 * empty state, and a failed refresh is also reported. A refresh still loading changes nothing.
 */
package app.news.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadType
import app.core_ui.listeners.ErrorHandler
import ru.valvaro.android.feature_news.presentation.main.NewsListFragment
import ru.valvaro.android.feature_news.presentation.main.NewsListFragment.Companion.hideLoading
import ru.valvaro.android.feature_news.presentation.main.NewsListFragment.Companion.updateEmptyState

class NewsStateObserver(
    private val fragment: NewsListFragment
) : Function1<CombinedLoadStates, Unit> {

    override fun invoke(states: CombinedLoadStates) {
        (states.append as? LoadState.Error)?.let { result ->
            fragment.hideLoading()
            ErrorHandler.handleError(
                result.error, fragment.requireContext(), LoadType.APPEND,
                ShowLoadErrorAppend(fragment, result)
            )
        }

        // Append and refresh are checked on every call, so one update in which both have failed
        // reports two errors.
        when (val result = states.refresh) {
            is LoadState.Loading -> Unit
            is LoadState.NotLoading -> {
                fragment.hideLoading()
                fragment.updateEmptyState()
            }
            is LoadState.Error -> {
                fragment.hideLoading()
                // The empty state is updated before the error is handled, so the list reflects the
                // failed refresh first.
                fragment.updateEmptyState()
                ErrorHandler.handleError(
                    result.error, fragment.requireContext(), LoadType.REFRESH,
                    ShowLoadErrorRefresh(fragment, result)
                )
            }
        }
    }

}
