/*
 * On each NewsResult effect, sets the no-news view again from the adapter's current item count.
 * The cast throws for any other value type.
 */
package app.di2

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.yanao.presentation.main.MainFragment

class NotificationsBadgeCollector2<T>(
    private val fragment: MainFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as NewsResult
        fragment.setNoNewsVisible(fragment.newsAdapter.itemCount > 0)
    }
}
