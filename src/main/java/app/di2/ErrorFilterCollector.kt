/*
 * Passes each value to the wrapped collector only when, read as UIState, it has news or
 * notifications set; a value with both null is dropped.
 */
package app.di2

import kotlinx.coroutines.flow.FlowCollector

class ErrorFilterCollector2<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val s = value as UIState
        val news = s.news
        val notifications = s.notifications
        if (news != null || notifications != null) {
            upstream.emit(value)
        }
    }
}
