/*
 * Sends Cancel to the view model when clicked, which loads or republishes document types.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data

class ConfirmClickHandler(private val fragment: CardNewUserDocumentFragment) : () -> Unit {
    override fun invoke() {
        fragment.documentViewModel.value.sendAction(WhomListAction.Cancel)
    }
}
