/*
 * Immutable display values for one card, with data-class equality and copy.
 */
package app.carddata

/**
 * showActionBtn defaults to true only when actionText is non-null.
 */
data class CardDataUI(
	val statusText: Int,
	val actionText: Int?,
	val commentTextRes: Int,
	val statusTextColor: Int,
	val mainTextColor: Int,
	val secondaryTextColor: Int,
	val ownerText: String?,
	val ownerEnabled: Boolean,
	val commentText: String?,
	val modifiedDate: String,
	val showResendLayout: Boolean,
	val showActionBtn: Boolean = actionText != null
)
