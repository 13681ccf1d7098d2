/*
 * Opens the fragment's web view through showWebView on click. Any click within 500 ms of uptime
 * after the last accepted one is ignored, with the timestamp held in the shared Ref.LongRef.
 */
package card.web.handlers

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_card_management.presentation.card_new_web.AddNewCardWebFragment

class ThrottledClickListener(
    private val state: Ref.LongRef,
    private val fragment: AddNewCardWebFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the previous accepted one
        if (now <= state.element + 500) {
            return
        }
        state.element = SystemClock.uptimeMillis()
        fragment.showWebView()
    }
}
