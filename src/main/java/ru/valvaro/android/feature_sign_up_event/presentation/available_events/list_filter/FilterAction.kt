/*
 * User intents for the filter view model: initial load or query search.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter

import base.ViewAction

sealed class FilterAction : ViewAction {
    data class Search(val query: String) : FilterAction()

    object Initial : FilterAction()
}
