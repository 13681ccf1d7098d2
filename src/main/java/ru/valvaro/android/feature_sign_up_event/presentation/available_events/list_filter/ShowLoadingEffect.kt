/*
 * Effect factory sent by showLoadingState; it produces FilterResult.Empty.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter

object ShowLoadingEffect : () -> FilterResult {
    override fun invoke(): FilterResult {
        return FilterResult.Empty
    }
}
