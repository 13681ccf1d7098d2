/*
 * Loads news for MainViewModel and publishes the resulting list to newsFlow, or emits a NewsResult
 * effect and calls syncIdleState when the request does not succeed. The request is built with 11
 * and 0. A null response or null list becomes an empty list. Loading changes nothing.
 */
package app.di2

import app.news2.FooterItem
import app.news2.ListItem
import app.news2.NewsItem
import kotlinx.coroutines.flow.update
import network.result.ApiResult
import ru.valvaro.android.core_network.model.news.NewsListRequest
import ru.valvaro.android.yanao.presentation.main.MainViewModel

suspend fun MainViewModel.requestNews() {
    val request = NewsListRequest(11, 0)
    when (val result = repo.fetchNewsList(request)) {
        is ApiResult.Success -> {
            val response = result.data
            val items: List<ListItem> = if (response != null) {
                val dtos = response.list
                if (dtos != null) {
                    // Each DTO goes through mapper.toNewsData and is wrapped in NewsItem, so
                    // response order is kept.
                    val mapped = dtos.map { dto -> NewsItem(mapper.toNewsData(dto)) }
                    // One extra item means there are more news: show ten and a footer
                    if (mapped.size == 11) {
                        // With exactly 11 mapped items the list becomes 10 items plus FooterItem.
                        // With 5 items the list is used as it is.
                        buildList {
                            addAll(mapped.take(10))
                            add(FooterItem)
                        }
                    } else {
                        mapped
                    }
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
            // An unchanged list leaves newsFlow as it is and calls setPreviousState instead.
            if (items == newsFlow.value) {
                setPreviousState()
            } else {
                newsFlow.update { items }
            }
        }
        is ApiResult.HttpError -> {
            // An HTTP error passes on the server description when there is one; a Failure always
            // gives a null message.
            val msg = result.error?.description
            setEffect(NewsResult.Error(msg))
            syncIdleState()
        }
        is ApiResult.Failure -> {
            setEffect(NewsResult.Error(null))
            syncIdleState()
        }
        is ApiResult.Idle -> {
            // Idle is reported as Unavailable, not as an error.
            setEffect(NewsResult.Unavailable)
            syncIdleState()
        }
        is ApiResult.Loading -> {
        }
    }
}
