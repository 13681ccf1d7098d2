/*
 * Wraps navigating up from the news details fragment as a no-argument function, for use wherever a
 * plain callback is expected.
 */
package news3

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_news.presentation.details.NewsDetailsFragment

internal class NavigateUpAction(
    private val fragment: NewsDetailsFragment,
) : () -> Unit {
    override operator fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
