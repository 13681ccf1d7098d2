/*
 * Sends the same Cancel action, so a retry fetches document types again.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data

class RetryClickHandler(private val fragment: CardNewUserDocumentFragment) : () -> Unit {
    override fun invoke() {
        fragment.documentViewModel.value.sendAction(WhomListAction.Cancel)
    }
}
