/*
 * One-off effects for the list screen: loading and loaded signals, clear and refresh, a per-field
 * selection map, a document error, or completion.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data

import base.UiEffect
import card.PassportField
import document.DocumentError

sealed interface WhomListEffect: UiEffect {
    object Loading : WhomListEffect
    object Loaded : WhomListEffect
    object Cleared : WhomListEffect
    object Refreshed : WhomListEffect
    class SelectionsUpdated(val map: Map<PassportField, Boolean>) : WhomListEffect
    class Failure(val error: DocumentError) : WhomListEffect
    object Done : WhomListEffect
}
