/*
 * Converts news DTOs into domain NewsData, turning null text fields into empty strings.
 */
package app.news2

import ru.valvaro.android.core_network.model.news.NewsDataDto
import ru.valvaro.android.feature_news.domain.entity.NewsData

object NewsDataMapper {

    fun toNewsData(entity: NewsDataDto): NewsData {
        return NewsData(
            id = "newsId${entity.id ?: "${entity.time}${entity.date}${entity.hashCode()}"}",
            text = entity.text.orEmpty(),
            imgId = entity.imgId.orEmpty(),
            title = entity.title.orEmpty(),
            date = entity.date.orEmpty()
        )
    }
}
