/*
 * Opens news details for a tapped item, passing it in the bundle under ARGS_NEWS. Null items are
 * ignored.
 */
package app.news.ui

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_news.domain.entity.NewsData
import ru.valvaro.android.feature_news.presentation.main.NewsListFragment
import ru.valvaro.android.yanao.R

class OpenNewsDetailsHandler(
    private val fragment: NewsListFragment
) : Function1<NewsData?, Unit> {

    override fun invoke(data: NewsData?) {
        if (data == null) return
        // Taps are dropped while the pull-to-refresh indicator is showing, so no navigation starts
        // in the middle of a refresh.
        if (fragment.binding.refresherNews.isRefreshing) return
        val args = bundleOf("ARGS_NEWS" to data)
        fragment.findNavController().navigate(
            R.id.action_news_list_fragment_to_news_details_fragment,
            args,
            null
        )
    }

}
