/*
 * Effect factory sent by resetQuery; it produces FilterResult.Loading.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter

object ShowEmptyEffect : () -> FilterResult {
    override fun invoke(): FilterResult {
        return FilterResult.Loading
    }
}
