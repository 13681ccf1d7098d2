/*
 * Holds one reason option: an optional numeric id, its display text and whether it is currently
 * checked.
 */
package model.disconnect

data class ReasonDisconnect(
    val id: Int? = null,
    val text: String = "",
    val isCheck: Boolean = false,
)
