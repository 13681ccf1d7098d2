/*
 * Wraps a CardDataUI with extra labels and a key; equality is by identity.
 */
package app.carddata

class CardEntry(
	val card: CardDataUI,
	val title: String?,
	val subtitle: String?,
	val colorRes: Int,
	val enabled: Boolean,
	val key: String?
)
