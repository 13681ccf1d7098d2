/*
 * Actions for the card-parameters screen: an idle marker, or two nullable error values.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.params

sealed interface CardParamsAction {
    object IdleAction: CardParamsAction
    class FieldErrors(
        val firstError: Int?,
        val secondError: Int?
    ) : CardParamsAction
}
