/*
 * Defines the actions the debt list screen sends to its view model.
 */
package ru.valvaro.android.feature_library_card.presentation.debt

import base.BaseAction

sealed class DebtAction : BaseAction {
    object LoadDebts : DebtAction()
}
