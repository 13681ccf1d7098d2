/*
 * Inputs the contact screen sends to its view model: the screen opening, loaded contacts, address
 * text edits and an address pick that may be null.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.create_claim

import app.ui.base.UiAction
import user.form.UserContactsHolder

sealed interface ContactAction: UiAction {
    object ScreenOpenedAction : ContactAction

    class ContactsLoadedAction(val contacts: UserContactsHolder) : ContactAction

    class AddressChangedAction(val address: String): ContactAction

    class AddressSelectedAction(val address: String?): ContactAction
}
