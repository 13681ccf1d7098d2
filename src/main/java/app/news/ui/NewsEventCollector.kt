package app.news.ui

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_news.presentation.main.NewsListFragment
import ru.valvaro.android.feature_news.presentation.main.NewsListState

class NewsEventCollector<T>(
    private val fragment: NewsListFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a NewsListState throws here. Only ContentState is submitted, and
        // nothing is submitted while adapter is null. Submitted without suspending, so a refresh's
        // next state still reaches this collector.
        val state = value as NewsListState
        val adapter = fragment.adapter
        when (state) {
            is NewsListState.LoadingState -> Unit
            is NewsListState.News -> adapter?.submitData(fragment.viewLifecycleOwner.lifecycle, state.list)
            else -> Unit
        }
    }

}
