package textutil

import android.widget.TextView

/**
 * Shows value with its first letter in upper case; default when value is null or empty.
 */
fun TextView.setTextCapitalize(value: String?, default: String) {
    text = if (value.isNullOrEmpty()) default else value.replaceFirstChar { it.uppercase() }
}
