/*
 * Click listener that confirms on a ChildBlockFragment by posting a fragment result under
 * RESULT_BLOCK_CONFIRMED and then navigating up. Like the back click, it drops any click within
 * 500 ms of the last accepted one, whose time is kept in the given LongRef.
 */
package ui.click

import androidx.navigation.fragment.findNavController
import androidx.fragment.app.setFragmentResult
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_children.presentation.support_fragment.ChildBlockFragment

class ChildBlockConfirmClick(
    private val throttle: Ref.LongRef,
    private val fragment: ChildBlockFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the previous one
        if (now <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        // The key alone carries the confirmation, because the Bundle is empty and created with
        // capacity for zero entries.
        fragment.setFragmentResult("RESULT_BLOCK_CONFIRMED", Bundle(0))
        fragment.findNavController().navigateUp()
    }
}
