/*
 * One-off events the card parameters view model emits for the screen: loading, success,
 * card-number or generic errors, navigation back, and per-field validation errors.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.params

import base.BaseEffect

sealed interface CardParamsEffect : BaseEffect {
    object ShowLoading : CardParamsEffect
    object ShowCardValid : CardParamsEffect
    class ShowCardNumberError(val message: String?, val errorResId: Int) : CardParamsEffect
    data class Error(val message: String?) : CardParamsEffect
    object NavigateBack : CardParamsEffect
    data class ValidationResultError(val error: CardParamsAction.FieldErrors) : CardParamsEffect
}
