package app.profile2

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainAction
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainFragment

class DataClickListener(
    private val clickGuard: Ref.LongRef,
    private val fragment: ProfileMainFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the last accepted one
        if (currentTime > clickGuard.element + 500) {
            clickGuard.element = SystemClock.uptimeMillis()
            // Sends Close (the data section); the guard ref may be shared with other listeners.
            fragment.mainViewModel.sendAction(ProfileMainAction.Close)
        }
    }
}
