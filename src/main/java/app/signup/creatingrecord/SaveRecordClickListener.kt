/*
 * Handles the save button. Once the debounce allows the click, it builds a SaveRecordRequest from
 * the selected recipient, the checked representatives, the chosen contract and the navigation
 * args, then sends a create action to the view model. When no unregistered recipient is selected,
 * it marks the recipient field with an error instead.
 */
package app.signup.creatingrecord

import android.os.SystemClock
import android.view.View
import app.binding3.FormBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SaveRecordRequest
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordAction
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordFragment
import ru.valvaro.android.yanao.R

internal class SaveRecordClickListener(
    private val clickTimestamp: Ref.LongRef,
    private val fragment: CreatingRecordFragment,
    private val binding: FormBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore clicks within 500 ms of the previous accepted one
        if (SystemClock.uptimeMillis() > clickTimestamp.element + 500) {
            clickTimestamp.element = SystemClock.uptimeMillis()
            val filterData = fragment.filterData
            // A null filterData makes this comparison false, so having no recipient selected also
            // takes the error branch.
            if (filterData?.hasRegistration == false) {
                val sendIntent = fragment.creatingRecordViewModel
                // The first checked recipient filter is used. If none is checked, recipientId
                // becomes null.
                val recipientData = fragment.viewModel.recordRecipientFilters
                    .filter { it.isChecked }
                    .firstOrNull()

                val recipientId = recipientData?.id?.toInt()
                // When no representative is checked, agentList is null rather than an empty list.
                // Otherwise it holds every checked id, in filter order.
                val representatives = fragment.viewModel.run {
                    if (hasCheckedRepresentatives()) {
                        representativeFilters
                            .filter { it.isChecked }
                            .map { it.id.toInt() }
                    } else null
                }

                val requestData = SaveRecordRequest(
                    agentList = representatives,
                    contractId = fragment.viewModel.selectedContractAgreementId(),
                    psuId = fragment.args.psuId,
                    recipientId = recipientId,
                    subServiceId = fragment.args.subServiceId
                )
                sendIntent.sendAction(CreatingRecordAction.CrateRecordAction(requestData))
            } else {
                binding.textFieldRecipient.setError(fragment.getString(R.string.sign_up_record_was_created))
            }
        }
    }
}
