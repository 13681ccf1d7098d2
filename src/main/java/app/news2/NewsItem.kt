/*
 * List entry wrapping NewsData, with an id that combines the news id and date.
 */
package app.news2

import ru.valvaro.android.feature_news.domain.entity.NewsData

data class NewsItem(
    val news: NewsData
) : ListItem {
    override val id: String = "id:${news.id}, date:${news.date}"
}
