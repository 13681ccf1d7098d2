/*
 * Screen state: Idle until Confirm is handled, then Loaded with the grouped card number and the
 * joined name.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim

import app.ui.base.BaseState

sealed interface ConfirmClaimState : BaseState {

    object Idle : ConfirmClaimState

    data class Loaded(val cardNumber: String, val fio: String) : ConfirmClaimState
}
