/*
 * UI effects for the filter screen: an error with an optional message, a cleared marker, or ready.
 */
package ru.valvaro.android.feature_services.presentation.filter

import base.UiEffect

sealed class FilterErrorState : UiEffect {
    data class MessageError(val message: String?) : FilterErrorState()
    object ClearedState: FilterErrorState()
    object ReadyState: FilterErrorState()
}
