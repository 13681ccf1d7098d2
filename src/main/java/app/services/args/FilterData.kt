/*
 * Filter option with id, display name and mutable checked flag.
 */
package app.services.args

data class FilterData(
	val id: String,
	val name: String,
	var isChecked: Boolean = false,
)
