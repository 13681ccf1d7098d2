/*
 * User intents for the confirm-claim screen: Confirm builds its data, and Dismiss asks for an
 * effect.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim

import app.ui.base.BaseAction

sealed interface ConfirmClaimAction : BaseAction {
    object Confirm : ConfirmClaimAction
    object Dismiss : ConfirmClaimAction
}
