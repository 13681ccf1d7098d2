/*
 * Debounces taps on the delete status screen, sending one Revoke action per accepted click.
 */
package profiledelete2

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.delete.delete_status.DeleteStatusAction
import ru.valvaro.android.feature_profile.presentation.delete.delete_status.DeleteStatusFragment

class DebouncedClickListener(
    private val lastClickRef: Ref.LongRef,
    private val fragment: DeleteStatusFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the last accepted one
        if (now <= lastClickRef.element + 500) {
            return
        }
        // The timestamp lives in a shared Ref, so all listeners holding the same Ref debounce
        // together. For example, after a click accepted at 1000 ms, a tap at 1500 is dropped and
        // one at 1501 is accepted.
        lastClickRef.element = SystemClock.uptimeMillis()
        fragment.viewModel.sendAction(DeleteStatusAction.Revoke)
    }
}
