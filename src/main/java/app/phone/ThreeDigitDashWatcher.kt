/*
 * Inserts a dash after the third digit as the user types. Each non-deleting change strips
 * non-digits and rewrites the field, then moves the cursor to the end.
 */
package app.phone

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import java.util.regex.Pattern

class ThreeDigitDashWatcher(editText: TextInputEditText?) : TextWatcher {
    private val editText: EditText? = editText
    var deleting: Boolean = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (editText != null) {
            // A backspace gives count 1 and after 0, so it is not reformatted and the dash can be
            // erased.
            deleting = count > after
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        val edittext = editText ?: return

        val phone = editable.toString()
        val pattern = Pattern.compile("[^\\d]")
        val matcher = pattern.matcher(phone)
        var cleanString = matcher.replaceAll("")
        if (cleanString.isNotEmpty() && !deleting) {
            // Detach while rewriting the text so setText does not re-enter this watcher
            edittext.removeTextChangedListener(this)

            if (cleanString.length >= 3) {
                // Example: 12345 becomes 123-45, and exactly 123 becomes 123- with a trailing
                // dash.
                cleanString = cleanString.substring(0, 3) + "-" + cleanString.substring(3)
            }

            edittext.setText(cleanString)
            edittext.setSelection(cleanString.length)
            edittext.addTextChangedListener(this)
        }
    }
}
