/*
 * Submits the child's login and password on a throttled tap. It clears old field errors, hides the
 * keyboard and drops focus from both fields. It then sends SaveSettingsAction with the current
 * child id, which is null when childrenList is null, and the two field texts.
 */
package child.settings.vm

import android.os.SystemClock
import android.view.View
import app.fragmentutil.hideKeyboard
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsFragment
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsAction
import ru.valvaro.android.feature_children.databinding.FragmentChildSettingsBinding

//  💾 Сохранение
class ChildSaveClickListener(
	private val clickThrottle: Ref.LongRef,
	private val f: ChildSettingsFragment,
	private val binding: FragmentChildSettingsBinding
) : View.OnClickListener {

	override fun onClick(v: View) {

		val currentTime = SystemClock.uptimeMillis()
		// Taps within 500 ms of the last accepted one are dropped. After an accepted tap at 10000,
		// a tap at 10500 is ignored and one at 10501 goes through.
		if (currentTime <= clickThrottle.element + 500) {
			return
		}
		clickThrottle.element = SystemClock.uptimeMillis()

		with(f) {
			with(binding) {
				etLogin.setError(null)
				etPass.setError(null)
			}
			with(binding) {
				hideKeyboard()
				etLogin.clearFocus()
				etPass.clearFocus()
			}
			val childId = childrenViewModel.childrenList?.childId
			with(this@ChildSaveClickListener.binding) {
				settingsViewModel.sendAction(
					action = ChildSettingsAction.SaveSettingsAction(
						childId = childId,
						login = etLogin.getText().let {
							it
						},
						pass = etPass.getText().let {
							it
						}
					)
				)
			}
		}
	}
}
