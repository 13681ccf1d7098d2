/*
 * Shows the policy text in a message dialog when clicked, ignoring repeat clicks within 500 ms of
 * the last accepted one.
 */
package feedback

import android.os.SystemClock
import android.view.View
import app.core_ui.listeners.DialogUtils
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_user_support.presentation.feedback.UserSupportFeedbackFragment
import ru.valvaro.android.yanao.R

class FeedbackPolicyClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: UserSupportFeedbackFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The check is strict: with the last accepted click at 1000 ms, a click at 1500 is ignored
        // and one at 1501 passes.
        if (SystemClock.uptimeMillis() > clickThrottle.element + 500) {
            clickThrottle.element = SystemClock.uptimeMillis()
            DialogUtils.showMessageDialog(
                fragment.requireContext(),
                fragment.getString(R.string.feedback_policy_dialog_message)
            )

        }
    }
}
