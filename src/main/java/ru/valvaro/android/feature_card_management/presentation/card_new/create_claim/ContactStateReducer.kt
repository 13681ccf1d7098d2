/*
 * Ignores the given state and returns a filled state built from the view model's current claim
 * data.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.create_claim

class ContactStateReducer(
    val viewModel: CardContactsViewModel
): (ContactState) -> ContactState {
    override fun invoke(state: ContactState): ContactState =
        ContactState.FilledContactState(viewModel.claimHolder.data)
}
