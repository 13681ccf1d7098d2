/*
 * On a tap, sends RefreshAction to the fragment's settings view model, ignoring taps within 500 ms
 * of the last accepted one.
 */
package child.settings.vm

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsFragment
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsAction

//   👁️ Переключение видимости пароля
class ChildSettingsNavigateListener(
    private val clickThrottle: Ref.LongRef,
    private val f: ChildSettingsFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = SystemClock.uptimeMillis()
        if (currentTime <= clickThrottle.element + 500) {
            return
        }
        // ChildSettingsStateObserver makes a new listener with a fresh Ref.LongRef for every
        // state, so the throttle window restarts after each emitted state.
        clickThrottle.element = SystemClock.uptimeMillis()
        with(f) {
            settingsViewModel.sendAction(
                action = ChildSettingsAction.RefreshAction
            )
        }
    }
}
