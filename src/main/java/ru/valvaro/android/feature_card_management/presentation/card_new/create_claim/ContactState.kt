/*
 * States of the contact form: empty, initial, or filled with a UserContactsHolder.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.create_claim

import app.ui.base.UiState
import user.form.UserContactsHolder

sealed interface ContactState: UiState {
    object EmptyContactState : ContactState

    class FilledContactState(val userContactsHolder: UserContactsHolder) : ContactState

    class InitialContactState : ContactState
}
