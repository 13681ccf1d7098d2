/*
 * Effects the view model emits, which the fragment hands to StateCollector.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new_web

import base.ViewEffect

sealed class UiEffect : ViewEffect {
    data object OpenEffect : UiEffect()

    data object CloseEffect : UiEffect()
}
