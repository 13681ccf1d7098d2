/*
 * Navigates up from the edit-record result fragment when its back control is clicked, ignoring a
 * click that comes within 500 ms of the last handled one.
 */
package app.navigation.args

import androidx.navigation.fragment.NavHostFragment
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.EditRecordResultFragment

class EditRecordBackClickListener(
    val throttle: Ref.LongRef,
    val fragment: EditRecordResultFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Skips clicks that come within 500 ms of the last handled one
        if (SystemClock.uptimeMillis() > throttle.element + 500) {
            // The time is stored in the LongRef that was passed in, so every listener built with
            // the same ref shares one throttle window. A new ref starts at 0, so a click passes
            // once uptime exceeds 500 ms.
            throttle.element = SystemClock.uptimeMillis()
            NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
}
