/*
 * Lists the requests the edit-record screen sends to its view model: load the form for an optional
 * registration and sub-service, save a record from a SaveRecordRequest, or cancel one registration
 * by id.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main

import base.BaseAction
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SaveRecordRequest

sealed class EditRecordAction : BaseAction {

    data class LoadForm(
        val registrationId: Long?,
        val subServiceId: String?
    ) : EditRecordAction()

    data class CrateRecordAction(
        val request: SaveRecordRequest
    ) : EditRecordAction()

    data class CancelRecord(
        val registrationId: Long
    ) : EditRecordAction()

}
