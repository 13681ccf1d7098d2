/*
 * Touch handler for the child-settings views: a touch on anything but an EditText hides the
 * keyboard and removes focus from both fields.
 */
package child.settings.vm

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.fragmentutil.hideKeyboard
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsFragment

class EditTextTouchListener(
    private val f: ChildSettingsFragment
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
		if (v !is EditText) {
            with(f) {
                with(binding) {
                    hideKeyboard()
                    etLogin.clearFocus()
                    etPass.clearFocus()
                }
            }
        }
        // ACTION_UP is turned into performClick so the view's click handling runs. Every other
        // action goes to the view's own onTouchEvent, and its result is returned.
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                v.performClick()
            }

            else -> {
                v.onTouchEvent(event)
            }
        }
    }
}
