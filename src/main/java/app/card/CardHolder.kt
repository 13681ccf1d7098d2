/*
 * Pairs two optional card values; either one may be null.
 */
package app.card

data class CardHolder(
    val libraryCard: String?,
    val userCard: String?
)
