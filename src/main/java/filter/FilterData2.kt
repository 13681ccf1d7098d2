package filter

/** Единица фильтрации: код, отображаемое значение и признак выбора. */
data class FilterData2(
	val code: Int,
	val name: String,
	var isChecked: Boolean
) {
	/**
	 * Prints as FilterData, not FilterData2, in logs.
	 */
	override fun toString(): String = "FilterData(code=$code, name=$name, isChecked=$isChecked)"
}
