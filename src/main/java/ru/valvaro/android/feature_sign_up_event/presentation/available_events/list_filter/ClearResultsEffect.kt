/*
 * Effect factory sent by resetFilterState; it yields FilterResult.Loading.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter

object ClearResultsEffect : () -> FilterResult {
    override fun invoke(): FilterResult {
        return FilterResult.Loading
    }
}
