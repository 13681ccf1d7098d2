/*
 * Click listener that opens the child settings screen from the child menu and ignores rapid repeat
 * clicks.
 */
package childmenu

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_children.presentation.child.ChildMenuFragment
import ru.valvaro.android.yanao.R

class OpenSettingsClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: ChildMenuFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Drops clicks within 500 ms of the last accepted one. The throttle starts at zero, so any
        // first click after 500 ms of uptime passes.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        fragment.findNavController()
            .navigate(R.id.action_childMenu_to_childSettings)
    }
}
