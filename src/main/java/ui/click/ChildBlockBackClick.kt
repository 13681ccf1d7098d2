/*
 * Click listener that leaves a ChildBlockFragment by navigating up its back stack. A LongRef holds
 * the time of the last accepted click, and a new click is dropped unless it comes more than 500 ms
 * after that time.
 */
package ui.click

import androidx.navigation.fragment.findNavController
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_children.presentation.support_fragment.ChildBlockFragment

class ChildBlockBackClick(
    private val throttle: Ref.LongRef,
    private val fragment: ChildBlockFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the previous one
        if (now <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        fragment.findNavController().navigateUp()
    }
}
