package app.text

/**
 * A suggestion entry: its text and whether it is the chosen one.
 */
data class FormattedString(val text: String, val selected: Boolean)
