/*
 * Actions the list screen can receive: a chosen document type, item or address, entered text that
 * may be null, or a cancel.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data

import base.UiAction
import user.form.PersonalDetails

sealed interface WhomListAction: UiAction {
    class DocumentTypeSelected(val docTypeName: String) : WhomListAction
    class ItemSelected(val item: PersonalDetails) : WhomListAction
    object Cancel : WhomListAction
    class AddressSelected(val address: String) : WhomListAction
    class TextEntered(val name: String?) : WhomListAction
}
