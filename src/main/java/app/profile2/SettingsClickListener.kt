/*
 * Handles a tap on the settings entry by sending ProfileMainAction.Open to the fragment's view
 * model.
 */
package app.profile2

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainAction
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainFragment

class SettingsClickListener(
    private val clickGuard: Ref.LongRef,
    private val fragment: ProfileMainFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the last accepted one
        if (currentTime > clickGuard.element + 500) {
            // Taps are accepted only when more than 500 ms have passed since the last accepted one
            // in the shared Ref.LongRef.
            clickGuard.element = SystemClock.uptimeMillis()
            fragment.mainViewModel.sendAction(ProfileMainAction.Open)
        }
    }
}
