/*
 * Label content given as an optional string resource or optional text.
 */
package card

import androidx.annotation.StringRes

class LabelItem(@StringRes val resId: Int?, val text: String?)
