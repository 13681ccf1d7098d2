/*
 * Wraps a raw string as a FormattedString, with the flag set to false.
 */
package user.form

import app.text.FormattedString

object RawStringMapper:Function1<String,FormattedString>{
    override fun invoke(rawString: String): FormattedString {
        return FormattedString(rawString, false)
    }
}
