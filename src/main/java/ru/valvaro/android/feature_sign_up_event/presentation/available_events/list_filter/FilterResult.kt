/*
 * Filter screen states without data: loading, empty, or error with optional message.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter

import base.ViewState

sealed class FilterResult : ViewState {
    object Loading : FilterResult()
    object Empty : FilterResult()
    data class Error(val message: String?) : FilterResult()
}
