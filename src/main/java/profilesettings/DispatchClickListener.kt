/*
 * On click, sends SettingsAction.DeleteAccount to the fragment's view model, debounced through
 * clickTimer.
 */
package profilesettings

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment
import ru.valvaro.android.feature_profile.presentation.settings.SettingsAction

internal class DispatchClickListener(
    private val clickTimer: Ref.LongRef,
    private val fragment: ProfileSettingsFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The time lives in the passed Ref.LongRef, so listeners given the same ref share one 500
        // ms window.
        if (SystemClock.uptimeMillis() <= clickTimer.element + 500) return
        clickTimer.element = SystemClock.uptimeMillis()

        fragment.viewModel.sendAction(SettingsAction.DeleteAccount)
    }
}
