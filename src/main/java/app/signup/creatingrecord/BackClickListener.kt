/*
 * Handles the back button on the record creation screen: it navigates up through the fragment's
 * NavController, debounced by a shared timestamp.
 */
package app.signup.creatingrecord

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordFragment

class BackClickListener(
    private val clickTimestamp: Ref.LongRef,
    private val fragment: CreatingRecordFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore clicks within 500 ms of the previous accepted one
        if (SystemClock.uptimeMillis() > clickTimestamp.element + 500) {
            // Worked example: if the last accepted click was at 1000 ms, clicks up to 1500 are
            // dropped and one at 1501 is accepted. Any listener holding the same LongRef shares
            // this window.
            clickTimestamp.element = SystemClock.uptimeMillis()
            fragment.findNavController().navigateUp()
        }
    }
}
