/*
 * Builds a Russian-style number mask. When a focused, nearly empty field gets a character, it is
 * prefixed with +7. afterTextChanged then strips non-digits, drops the first digit as the country
 * code and rewrites the rest as +7 (XXX) XXX-XX-rest. The cursor keeps its distance from the end
 * across the rewrite, and deletions are not reformatted.
 */
package app.phone

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import java.util.regex.Pattern

class RussianPhoneWatcher(editText: TextInputEditText?) :
    PhoneNumberFormattingTextWatcher() {

    private val editText: EditText? = editText
    /**
     * Measured before the edit, so the cursor can be put back the same number of characters from
     * the end.
     */
    private var selectionFromEnd = 0
    private var deleting = false
    private var skipNextChange = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (editText != null) {
            selectionFromEnd = s.length - editText.selectionStart
            deleting = count > after
        }
    }


    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val edittext = editText
        if (edittext != null && s.length < 2 && edittext.isFocused && !deleting) {
            // Typing 9 into an empty field gives +79.
            edittext.setText("+7$s")
            edittext.setSelection(edittext.length())
        }
    }

    override fun afterTextChanged(s: Editable) {
        val phone = s.toString()
        val pattern = Pattern.compile("[^\\d]")
        val matcher = pattern.matcher(phone)
        val cleanString = matcher.replaceAll("")

        // The text set below triggers this callback again; that pass is skipped
        if (!skipNextChange) {

            val newString = if (cleanString.length >= 9 && !deleting) {
                // The digits 79161234567 give 916, 123, 45 and 67, so the result is +7 (916)
                // 123-45-67. Index 0, the 7, is skipped.
                val part1 = cleanString.substring(1, 4)
                val part2 = cleanString.substring(4, 7)
                val part3 = cleanString.substring(7, 9)
                val part4 = cleanString.substring(9)
                "+7 ($part1) $part2-$part3-$part4"
            } else if (cleanString.length >= 4 && !deleting) {
                val part1 = cleanString.substring(1, 4)
                val part2 = cleanString.substring(4)
                "+7 ($part1) $part2"
            } else null

            if (newString != null) {
                skipNextChange = true
                editText?.setText(newString)
                editText?.setSelection(editText.text.toString().length - selectionFromEnd)
            }
        } else {
            skipNextChange = false
        }
    }
}
