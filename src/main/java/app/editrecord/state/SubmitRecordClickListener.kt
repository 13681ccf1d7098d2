package app.editrecord.state

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SaveRecordRequest
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.InfoAboutRecordResponse
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.Action
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordFragment

/**
 * Status 0 saves a new record, 1 and 2 cancel it; a null response or any other status ignores the
 * click.
 */
private class SubmitRecordClickListener(val lastClickTime: Ref.LongRef, val fragment: EditRecordFragment, val response: InfoAboutRecordResponse?) :
    View.OnClickListener {

    override fun onClick(it: View?) {
        val throttleHandler = lastClickTime
        val fragment = fragment
        val response = response

        // A tap within 500 ms of the last accepted one is ignored, so a double tap sends one
        // action.
        if (SystemClock.uptimeMillis() <= throttleHandler.element + 500) return
        throttleHandler.element = SystemClock.uptimeMillis()

        when (response?.registrationStatusId) {
            0 -> {
                fragment.viewModel.sendAction(Action.SaveRecord(
                    SaveRecordRequest(
                        scheduleId = null,
                        agentIdentityId = fragment.filterViewModel.value.selectedContractAgreementId(),
                        expeditionCode = fragment.args.name,
                        persId = fragment.args.code.toInt(),
                        subSystemId = fragment.args.id.toInt(),
                        subServiceId = response.subServiceId,
                        registrationPlaceTypeId = 1,
                        emergency = null,
                    )
                ))
            }
            1, 2 -> {
                fragment.viewModel.sendAction(Action.CancelRecord(fragment.args.id))
            }
        }
    }
}
