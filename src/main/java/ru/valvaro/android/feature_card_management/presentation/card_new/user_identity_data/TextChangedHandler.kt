/*
 * Starts an address search whenever the text changes, using the address field's text.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data

import android.text.Editable
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserDocumentBinding

class TextChangedHandler(
    private val binding: FragmentCardNewUserDocumentBinding,
    private val fragment: CardNewUserDocumentFragment
) : (Editable?) -> Unit {
    /**
     * The editable argument is not used; the text is read from the registration-address field of
     * the binding.
     */
    override fun invoke(editable: Editable?) {
        val address = binding.etDocumentRegistrationAddress.getText()
        // AddressSelected goes through the view model's delayed search, so quick typing ends in
        // one lookup.
        fragment.documentViewModel.value.sendAction(WhomListAction.AddressSelected(address))
    }
}
