/*
 * States of the list screen: Initial, Empty, or Loaded with optional personal details, a flag for
 * each passport field, and a list of strings.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data

import base.UiState
import card.PassportField
import user.form.PersonalDetails

sealed interface WhomListViewState: UiState {
    class Loaded(
        val item: PersonalDetails?,
        val map: Map<PassportField, Boolean>,
        val list: List<String>,
    ) : WhomListViewState
    object Empty : WhomListViewState
    object Initial : WhomListViewState
}
