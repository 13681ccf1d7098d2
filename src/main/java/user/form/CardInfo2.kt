/*
 * Mutable card fields that UserFormStore.applyState copies into its cardInfo.
 */
package user.form

class CardInfo2(
    var cardNumber: String = "",
    var cardholder: String?=null,
    var cardType: String?=null
):UserState
