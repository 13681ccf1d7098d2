/*
 * Hides the keyboard when any view other than an EditText is touched, then routes ACTION_UP to
 * performClick and every other event to the view's own onTouchEvent, returning that result.
 */
package feedback

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.fragmentutil.hideKeyboard
import ru.valvaro.android.feature_user_support.presentation.feedback.UserSupportFeedbackFragment

class FeedbackTouchListener(val fragment : UserSupportFeedbackFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v !is EditText) {
            fragment.hideKeyboard()
        }
        return if (event.action == android.view.MotionEvent.ACTION_UP) {
            v.performClick()
        } else {
            v.onTouchEvent(event)
        }
    }
}
