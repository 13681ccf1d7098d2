/*
 * One-off filter screen events: show or hide the loading indicator, or report an error whose
 * message may be null.
 */
package ru.valvaro.android.feature_service_history.presentation.list_filter

import base.UiEffect

sealed class FilterEffect : UiEffect {
    object ShowLoading : FilterEffect()
    object HideLoading : FilterEffect()
    data class Error(val message: String?) : FilterEffect()
}
