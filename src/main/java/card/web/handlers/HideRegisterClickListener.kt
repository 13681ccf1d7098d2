/*
 * Handles a click by hiding the registration request layout and the web view in the fragment's
 * binding, then calling continueRegistration on the fragment. Clicks are throttled to one per 500
 * ms of uptime. The timestamp lives in a Ref.LongRef, so listeners sharing the same reference also
 * share the throttle.
 */
package card.web.handlers

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_card_management.presentation.card_new_web.AddNewCardWebFragment
import ru.valvaro.android.feature_card_management.databinding.FragmentAddNewCardWebBinding

class HideRegisterClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: AddNewCardWebFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the previous accepted one
        if (now <= throttle.element + 500) {
            return
        }
        throttle.element = SystemClock.uptimeMillis()
        // Both binding reads use !!, so a click that arrives while _binding is null throws a
        // NullPointerException.
        val binding1 = fragment._binding!!
        val layRegisterRequest: View = (binding1 as FragmentAddNewCardWebBinding).layRegisterRequest
        layRegisterRequest.visibility = View.GONE
        val binding = fragment._binding!!
        val webView: View = (binding as FragmentAddNewCardWebBinding).webviewMir
        webView.visibility = View.GONE
        fragment.continueRegistration()
    }
}
