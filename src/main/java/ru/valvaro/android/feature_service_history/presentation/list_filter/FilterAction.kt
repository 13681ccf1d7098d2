/*
 * Declares the filter screen's only user intent, Load, as a UiAction.
 */
package ru.valvaro.android.feature_service_history.presentation.list_filter

import base.UiAction

sealed class FilterAction : UiAction {
    object Load : FilterAction()
}
