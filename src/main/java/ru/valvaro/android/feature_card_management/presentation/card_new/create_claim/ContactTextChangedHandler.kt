/*
 * Turns every text change into an AddressChangedAction on the fragment's contact view model.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.create_claim

import android.text.Editable
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserContactIntoBinding

class ContactTextChangedHandler(
    private val inputField: FragmentCardNewUserContactIntoBinding,
    private val fragment: CardNewUserContactIntoFragment
) : (Editable?) -> Unit {
    override fun invoke(p1: Editable?) {
        // The Editable passed in is ignored; the text is read from the address field itself.
        val textValue = inputField.etContactInfoFactAddress.getText()
        fragment.contactViewModel.sendAction(ContactAction.AddressChangedAction(textValue))
    }
}
