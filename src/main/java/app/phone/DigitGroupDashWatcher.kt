/*
 * Regroups a field's digits as the user types: each change strips every non-digit and, unless the
 * edit was a deletion, rewrites the text as 3-3-3 followed by a space and the rest.
 * beforeTextChanged sets the deletion flag that afterTextChanged reads for the same edit.
 */
package app.phone

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import java.util.regex.Pattern

class DigitGroupDashWatcher(editText: TextInputEditText?) : TextWatcher {
    private val editText: EditText? = editText
    /**
     * True when the edit removes more than it inserts; for example, a backspace gives count 1 and
     * after 0. Deletions are left unformatted, so a dash can be erased.
     */
    var deleting = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (editText != null) {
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

            // Formats digits as XXX-XXX-XXX XX
            cleanString = if (cleanString.length >= 9) {
                // Example: 12345678901 becomes 123-456-789 01, and exactly nine digits leave a
                // trailing space.
                cleanString.substring(0, 3) + "-" +
                        cleanString.substring(3, 6) + "-" +
                        cleanString.substring(6, 9) + " " +
                        cleanString.substring(9)

            } else if (cleanString.length >= 6) {
                cleanString.substring(0, 3) + "-" +
                        cleanString.substring(3, 6) + "-" +
                        cleanString.substring(6)

            } else if (cleanString.length >= 3) {
                cleanString.substring(0, 3) + "-" +
                        cleanString.substring(3)
            } else {
                cleanString
            }
            edittext.setText(cleanString)
            // The cursor always goes to the end, even after an edit in the middle of the text.
            edittext.setSelection(cleanString.length)
            edittext.addTextChangedListener(this)
        }
    }
}
