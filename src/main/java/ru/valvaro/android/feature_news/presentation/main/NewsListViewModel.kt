/*
 * Turns each LoadEvent into a paged news stream that replaces the initial LoadingState: a new load
 * cancels the previous collection, maps every item through the mapper, and publishes each fresh
 * PagingData as News state. Collection runs in one job at a time, so only the latest load writes
 * state.
 */
package ru.valvaro.android.feature_news.presentation.main

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import app.ui.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.news2.NewsDataMapper
import news2.NewsSource

class NewsListViewModel(
    private val useCase: NewsSource,
    private val mapper: NewsDataMapper,
) : BaseViewModel<NewsListState, NewsListEvent, Nothing>() {

    override fun createInitialState(): NewsListState = NewsListState.LoadingState

    /**
     * Becomes false once the first paging data arrives and is never reset here, so callers can
     * read it to skip repeat loads.
     */
    var shouldLoad = true
        private set

    override fun handleAction(action: NewsListEvent) {
        when (action) {
            NewsListEvent.LoadEvent -> fetchNewsList()
        }
    }

    private var newsJob: Job? = null

    /**
     * The collection runs until a newer load replaces it or viewModelScope is cancelled.
     */
    private fun fetchNewsList() {
        newsJob?.cancel()
        // cachedIn uses this launch scope, so cancelling the job also drops its cached pages.
        newsJob = viewModelScope.launch {
            useCase
                .fetchNews()
                .map { pagingData -> pagingData.map { mapper.toNewsData(it) } }
                .cachedIn(this)
                .collectLatest { pagingData ->
                    shouldLoad = false
                    setState {
                        NewsListState.News(pagingData)
                    }
                }
        }
    }

}
