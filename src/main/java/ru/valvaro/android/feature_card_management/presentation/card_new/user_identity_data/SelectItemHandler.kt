/*
 * Passes the chosen document type name on, so the view model can update which fields are required.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data

class SelectItemHandler(private val fragment: CardNewUserDocumentFragment) : (String) -> Unit {
    override fun invoke(item: String) {
        fragment.documentViewModel.value.sendAction(WhomListAction.DocumentTypeSelected(item))
    }
}
