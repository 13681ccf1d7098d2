/*
 * Value holder for a card's image resource, with data-class structural equality.
 */
package app.carddata

data class CardImageData(
	val id: String,
	val cardNumber: String?,
	val isChild: Boolean,
	val imageResource: Int
)
