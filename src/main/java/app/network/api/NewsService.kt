/*
 * Declares a suspending Retrofit POST to "pressCenter/news/plist" with a NewsListRequest body. The
 * raw Response lets callers inspect the status themselves.
 */
package app.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ru.valvaro.android.core_network.model.news.NewsListRequest
import ru.valvaro.android.core_network.model.news.NewsResponse

interface NewsService {

	@POST("pressCenter/news/plist")
	suspend fun fetchNewsList(
		@Body request: NewsListRequest,
	): Response<NewsResponse>
}
