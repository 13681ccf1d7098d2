/*
 * Defines the states a filter list load can be in: loading, error with an optional message, or
 * empty.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter

import app.ui.base.UiState

internal sealed class FilterLoadState : UiState {

    object Loading : FilterLoadState()

    data class Error(val message: String?) : FilterLoadState()

    object Empty : FilterLoadState()
}
