/*
 * Defines the two actions the available-events screen sends its view model: load events with a
 * filter request, or mark the list for reloading.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.main

import base.Action
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest

sealed class AvailableEventsAction : Action {

    data class LoadEvents(val filters: SignUpEventRequest) : AvailableEventsAction()

    object ResetFilters : AvailableEventsAction()
}
