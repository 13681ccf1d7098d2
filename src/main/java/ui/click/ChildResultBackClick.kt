/*
 * Click listener that navigates up from a ChildResultFragment. It drops any click that lands
 * within 500 ms of the last accepted one, whose time lives in the given LongRef.
 */
package ui.click

import androidx.navigation.fragment.findNavController
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_children.presentation.support_fragment.ChildResultFragment

class ChildResultBackClick(
    private val throttle: Ref.LongRef,
    private val fragment: ChildResultFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the previous one
        if (now <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        fragment.findNavController().navigateUp()
    }
}
