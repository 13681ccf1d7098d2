/*
 * Click handler for the sign-up button that, after a 500 ms throttle, sends the view model either
 * a create-record or a cancel action, chosen by the record's registration status.
 */
package app.editrecord.state

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SaveRecordRequest
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.InfoAboutRecordResponse
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordAction
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordFragment

class SubmitRecordClickListener(val lastClickTime: Ref.LongRef, val fragment: EditRecordFragment, val response: InfoAboutRecordResponse?) :
    View.OnClickListener {

    override fun onClick(it: View?) {
        val throttleHandler = lastClickTime
        val fragment = fragment
        val response = response

        // With the last accepted click at 1000 ms, a click at 1400 ms returns here and one at 1501
        // ms passes; only accepted clicks move the stored time.
        if (SystemClock.uptimeMillis() <= throttleHandler.element + 500) return
        throttleHandler.element = SystemClock.uptimeMillis()

        when (response?.registrationStatusId) {
            // Status 0 builds the save request from the selected contract, the navigation args and
            // the response's sub-service, narrowing persId and registrationId to Int.
            0 -> {
                fragment.editRecordViewModel.sendAction(EditRecordAction.CrateRecordAction(
                    SaveRecordRequest(
                        contractId = fragment.filterViewModel.selectedContractAgreementId(),
                        psuId = fragment.args.psuId,
                        recipientId = fragment.args.persId.toInt(),
                        registrationId = fragment.args.registrationId.toInt(),
                        subServiceId = response.subServiceId,
                    )
                ))
            }
            // Statuses 1 and 2 cancel by registration id, while a null response or any other
            // status does nothing.
            1, 2 -> {
                fragment.editRecordViewModel.sendAction(EditRecordAction.CancelRecord(fragment.args.registrationId))
            }
        }
    }
}
