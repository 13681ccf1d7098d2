/*
 * Extends BaseCallback with one hook that receives a NewsListFragment.
 */
package app.news

import core.base.BaseCallback
import ru.valvaro.android.feature_news.presentation.main.NewsListFragment

interface NewsListCallback : BaseCallback {

    fun bindNewsList(newsListFragment: NewsListFragment)

}
