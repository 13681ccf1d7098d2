/*
 * On continue, reads the fragment's contacts and submits them to the view model as
 * ContactsLoadedAction.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.create_claim

class ContinueClickHandler(
    private val fragment: CardNewUserContactIntoFragment
) : () -> Unit {
    override fun invoke() {
        val contacts = CardNewUserContactIntoFragment.readUserContacts(fragment)
        fragment.contactViewModel.sendAction( ContactAction.ContactsLoadedAction(contacts) )
    }
}
