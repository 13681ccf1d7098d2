/*
 * State reducer that discards the current state and always returns EmptyContactState.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.create_claim

object ResetStateLambda : (ContactState) -> ContactState {
    override fun invoke(state: ContactState): ContactState {
        return ContactState.EmptyContactState
    }

}
