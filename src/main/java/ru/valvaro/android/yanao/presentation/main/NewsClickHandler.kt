/*
 * Callback taking an optional NewsData that navigates from the main fragment. A non-null item
 * opens its details screen, passed in a bundle under ARGS_NEWS. Null opens the screen with all
 * news.
 */
package ru.valvaro.android.yanao.presentation.main

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_news.domain.entity.NewsData
import ru.valvaro.android.yanao.R

class NewsClickHandler(private val fragment: MainFragment) : (NewsData?) -> Unit {

    override fun invoke(newsData: NewsData?) {
        // A null argument is the signal to open the full list instead of one item.
        if (newsData != null) {
            fragment.goToNewsDetails(newsData)
        } else {
            fragment.goToNews()
        }
    }

    /**
     * ## Перейти в новость по нажатию
     * @param innerNewsData Новость (событие)
     */
    private fun MainFragment.goToNewsDetails(
        innerNewsData: NewsData,
    ) {
        val args = bundleOf("ARGS_NEWS" to innerNewsData)
        findNavController()
            .navigate(R.id.action_main_to_newsDetails, args, null)
    }

    /**
     * ## Перейти на экран со всеми новостями (по нажатию)
     */
    private fun MainFragment.goToNews() {
        // The all-news screen gets no arguments, because no item is selected.
        findNavController()
            .navigate(R.id.action_main_to_news, null, null)
    }
}
