package app.profile2

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainAction
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainFragment

class DocumentsClickListener(
    private val clickGuard: Ref.LongRef,
    private val fragment: ProfileMainFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the last accepted one
        if (currentTime > clickGuard.element + 500) {
            clickGuard.element = SystemClock.uptimeMillis()
            // Sends Retry (the documents section); the guard is updated before the action is sent.
            fragment.mainViewModel.sendAction(ProfileMainAction.Retry)
        }
    }
}
