/*
 * Reducer that returns Idle whatever the previous state was.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim

object ResetStateReducer : (ConfirmClaimState) -> ConfirmClaimState {
    override fun invoke(state: ConfirmClaimState): ConfirmClaimState = ConfirmClaimState.Idle
}
