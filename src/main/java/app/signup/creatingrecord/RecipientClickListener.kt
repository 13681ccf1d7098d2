/*
 * Handles touches on the recipient field and opens the record selection screen, filtered to
 * recipients.
 */
package app.signup.creatingrecord

import android.view.MotionEvent
import android.view.View
import app.binding3.FormBinding
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordFragment
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import ru.valvaro.android.yanao.R

class RecipientClickListener(private val binding: FormBinding, private val fragment: CreatingRecordFragment) :
    Function2<View, MotionEvent, Unit> {
    override fun invoke(v: View, event: MotionEvent) {
        // The error is cleared on every touch event, including ACTION_DOWN, before the ACTION_UP
        // check. Any "record was created" error therefore disappears as soon as the user touches
        // the field.
        binding.textFieldRecipient.setError(null)
        if (event.action == MotionEvent.ACTION_UP) {
            val filter = RecordTypeFilter.RECIPIENT
            val title = fragment.getString(R.string.sign_up_recipient)
            CreatingRecordFragment.openRecordScreen(fragment, title, filter)
        }
    }
}
