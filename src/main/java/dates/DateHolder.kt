package dates

/**
 * The trip filter's dates (dd.MM.yyyy), either of them may be unset.
 */
data class DateHolder(val from: String?, val to: String?)
