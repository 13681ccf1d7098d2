package app.profile.delete

import android.os.SystemClock
import android.view.View
import android.widget.CheckBox
import app.binding2.LinearTripleBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.domain.entity.delete.children.DepersonalisationChildEntity

/**
 * Listener for item check box
 *
 * @property clickThrottle time of the last handled click
 */
class ChildCheckListener(private val clickThrottle: Ref.LongRef, private val binding: LinearTripleBinding, private val adapter: DepersonalisationChildrenAdapter, private val child: DepersonalisationChildEntity) : View.OnClickListener {

    /**
     * On click checkbox
     */
    override fun onClick(view: View) {

        // Delay
        if (SystemClock.uptimeMillis() <= clickThrottle.element + 0)
            // The window added to the stored time is zero, so only a click in the same millisecond
            // as the last handled one is ignored.
            return
        clickThrottle.element = SystemClock.uptimeMillis()

        // Add or remove child id from checked list
        if ((binding.second as CheckBox).isChecked) {
            // CheckBox toggles before onClick runs, so isChecked already holds the new state:
            // checked adds the id and unchecked removes it.
            adapter.checkedChildIds.add(child.childId)
        } else {
            adapter.checkedChildIds.remove(child.childId)
        }
    }
}
