package ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data

import android.text.Editable
import ui.binding2.ExtendedFormBinding

class TextChangedHandler(
    private val binding: ExtendedFormBinding,
    private val fragment: CardNewUserDocumentFragment
) : (Editable?) -> Unit {
    /**
     * Ignores the editable and always reads the spinner text, so the whole current text is
     * searched.
     */
    override fun invoke(editable: Editable?) {
        val address = binding.firstSpinner.text
        fragment.documentViewModel.sendAction(WhomListAction.AddressSelected(address))
    }
}
