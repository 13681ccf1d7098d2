package extensions

import android.view.View
import android.widget.TextView

/**
 * VISIBLE when visible, else GONE.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Shows value (default when null); the view is GONE while value is null or empty.
 */
fun TextView.setTextOrGone(value: String?, default: String) {
    text = value ?: default
    setVisible(!value.isNullOrEmpty())
}
