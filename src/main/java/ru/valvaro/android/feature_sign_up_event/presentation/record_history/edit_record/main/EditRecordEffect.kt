/*
 * Lists the one-shot outcomes the edit-record view model reports to its screen: finished,
 * cancelled or dismissed, an error with an optional message, or a move to the result screen with a
 * code and message.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main

import base.BaseEffect

sealed class EditRecordEffect : BaseEffect {

    object Finished : EditRecordEffect()

    data class Error(
        val message: String?,
    ) : EditRecordEffect()

    data class NavigateToRecordResult(
        val code: Int,
        val message: String?
    ) : EditRecordEffect()

    object Cancelled : EditRecordEffect()

    object Dismiss : EditRecordEffect()

}
