package app.text

/**
 * A suggestion entry: its text (also its id) and whether it is the chosen one.
 */
data class FormattedString(val name: String, var isSelected: Boolean) {
    val id: String get() = name
}
