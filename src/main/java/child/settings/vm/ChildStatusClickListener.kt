/*
 * Handles a tap on the status button using the status captured when the listener was made. A
 * status of 1 sends the status toggle directly, 0 opens the child block screen, and any other
 * value, null included, does nothing.
 */
package child.settings.vm

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsFragment
import ru.valvaro.android.yanao.R

//   ✅ блок / активация
class ChildStatusClickListener(
	private val clickThrottle: Ref.LongRef,
	private val childStatus: Int?,
	private val f: ChildSettingsFragment
) : View.OnClickListener {

	override fun onClick(v: View) {

		val currentTime = SystemClock.uptimeMillis()
		// A tap within 500 ms of the last accepted one is dropped.
		if (currentTime <= clickThrottle.element + 500) {
			return
		}
		clickThrottle.element = SystemClock.uptimeMillis()

		with(f) {
			when (childStatus) {
				1 -> {
					sendToggleStatus()
				}

				0 -> {
					findNavController().navigate(
						R.id.action_childSettings_to_childBlock,
						null,
						null
					)
				}
			}
		}
	}
}
