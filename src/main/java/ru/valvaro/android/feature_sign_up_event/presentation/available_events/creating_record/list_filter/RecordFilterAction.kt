/*
 * Defines the requests the filter list can send to load its items, one per filter type, each
 * carrying the possibly null identifiers the load needs.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter

import app.ui.base.UiAction

internal sealed class RecordFilterAction : UiAction {

    data class OnRecipientFiltersLoading(
        val subServiceId: String?,
        val psuId: String?
    ) : RecordFilterAction()

    data class OnAgreementsFiltersLoading(
        val subServiceId: String?,
        val psuId: String?,
        val recipientId: Int?
    ) : RecordFilterAction()

    data class OnRepresentativesFiltersLoading(
        val recipientId: Int?
    ) : RecordFilterAction()
}
