/*
 * Runs the fragment's mapped action for an append failure. result must be a LoadState.Error, or
 * the cast throws.
 */
package app.news.ui

import androidx.paging.LoadState
import ru.valvaro.android.feature_news.presentation.main.NewsListFragment

class ShowLoadErrorAppend(
    private val fragment: NewsListFragment,
    private val result: LoadState
) : () -> Unit {
    override fun invoke() {
        val error = (result as LoadState.Error).error
        fragment.mapError(error).invoke()
    }
}
