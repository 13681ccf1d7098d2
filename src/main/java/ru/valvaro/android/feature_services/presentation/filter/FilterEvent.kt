/*
 * Actions the filter screen sends to its list view model: nothing stored, a reload request, or an
 * already held list of filter items.
 */
package ru.valvaro.android.feature_services.presentation.filter

import base.UiAction
import app.services.args.FilterData

sealed class FilterEvent : UiAction {
    object EmptyEvent : FilterEvent()
    object LoadingEvent: FilterEvent()
    data class OnSynchronizedState(val psuIdList : List<FilterData>) : FilterEvent()
}
