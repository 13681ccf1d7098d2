/*
 * Back-button click handler that navigates up, ignoring clicks within 500 ms of the last accepted
 * one.
 */
package app.editrecord.state

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordFragment

class ThrottledClickListener(val lastClickTime: Ref.LongRef, val fragment: EditRecordFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        // Uptime ignores wall-clock changes, and the stored time moves only when a click is
        // accepted.
        if (SystemClock.uptimeMillis() <= lastClickTime.element + 500) return
        lastClickTime.element = SystemClock.uptimeMillis()
        fragment.findNavController().navigateUp()
    }
}
