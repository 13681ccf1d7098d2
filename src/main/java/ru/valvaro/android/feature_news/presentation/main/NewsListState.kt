/*
 * UI states of the news list: loading, or a stream of news pages wrapped in PagingData.
 */
package ru.valvaro.android.feature_news.presentation.main

import androidx.paging.PagingData
import app.ui.base.UiState
import ru.valvaro.android.feature_news.domain.entity.NewsData

sealed class NewsListState : UiState {
    object LoadingState : NewsListState()
    data class News(val list: PagingData<NewsData>) : NewsListState()
}
