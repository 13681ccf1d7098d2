/*
 * Hides the keyboard for touches on non-EditText views and turns each ACTION_UP into performClick,
 * passing every other event to the view's own onTouchEvent.
 */
package feature_auth.login.ui

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.fragmentutil.hideKeyboard
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginFragment

class LoginTouchListener(private val fragment: AuthLoginFragment) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (view !is EditText) {
            fragment.hideKeyboard()
        }
        return if (motionEvent.action == MotionEvent.ACTION_UP) {
            view.performClick()
        } else {
            view.onTouchEvent(motionEvent)
        }
    }
}
