/*
 * One-off events the contact screen's view model emits: showing or hiding loading, navigating
 * back, reporting an AppError, or nothing.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.create_claim

import app.ui.base.UiEffect
import lansanor.AppError

sealed interface ContactEffect: UiEffect {
    class NoEffect: ContactEffect

    object ShowLoadingEffect: ContactEffect

    object HideLoadingEffect: ContactEffect

    object NavigateBackEffect: ContactEffect

    class ErrorEffect(val error: AppError): ContactEffect
}
