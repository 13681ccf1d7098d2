/*
 * Handles touches on the contract agreement field and opens the record selection screen, filtered
 * to contract agreements.
 */
package app.signup.creatingrecord

import android.view.MotionEvent
import android.view.View
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordFragment
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import ru.valvaro.android.yanao.R

class ContractAgreementClickListener(private val fragment: CreatingRecordFragment) : (View, MotionEvent) -> Unit {
    override fun invoke(view: View, event: MotionEvent) {
        // Acting only on ACTION_UP means one tap opens the screen once, not again on down or move
        // events.
        if (event.action == MotionEvent.ACTION_UP) {
            val filter = RecordTypeFilter.CONTRACT_AGREEMENT
            val editText = CreatingRecordFragment.requireBinding(fragment).textFieldRecipient
            // The contract agreement screen opens only once textFieldRecipient holds a value. While it is
            // empty, taps are ignored.
            if (!editText.isTextEmpty()) {
                val title = fragment.getString(R.string.sign_up_contract_agreement)
                CreatingRecordFragment.openRecordScreen(fragment, title, filter)
            }
        }
    }
}
