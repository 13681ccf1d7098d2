/*
 * Reducer that ignores the previous state and returns Loaded with the given number and name.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim

class LoadedStateReducer(val cardNumber: String, val fio: String) : (ConfirmClaimState) -> ConfirmClaimState {
    override fun invoke(state: ConfirmClaimState): ConfirmClaimState = ConfirmClaimState.Loaded(cardNumber, fio)
}
