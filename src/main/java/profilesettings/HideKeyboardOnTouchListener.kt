/*
 * Hides the keyboard when a touch lands on a view that is not an EditText, then lets that view
 * handle the touch itself.
 */
package profilesettings

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.fragmentutil.hideKeyboard
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment

internal class HideKeyboardOnTouchListener(private val fragment: ProfileSettingsFragment)
    : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v !is EditText) fragment.hideKeyboard()
        // ACTION_UP becomes performClick, and every other event goes to the view's own
        // onTouchEvent.
        return if (event.action == MotionEvent.ACTION_UP) {
            v.performClick()
        } else {
            v.onTouchEvent(event)
        }
    }
}
