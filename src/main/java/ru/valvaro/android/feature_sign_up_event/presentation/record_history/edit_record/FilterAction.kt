/*
 * Actions that ask for recipient, agreement or representative filter lists to be loaded, each
 * carrying the nullable ids its load needs; being sealed, a when over them can be exhaustive.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record

import base.UiAction

internal sealed class FilterAction : UiAction {

    data class OnRecipientFiltersLoading(
        val subServiceId: String?,
        val psuId: String?,
    ) : FilterAction()

    data class OnAgreementsFiltersLoading(
        val subServiceId: String?,
        val psuId: String?,
        val recipientId: Int?,
    ) : FilterAction()

    data class OnRepresentativesFiltersLoading(
        val recipientId: Int?,
    ) : FilterAction()
}
