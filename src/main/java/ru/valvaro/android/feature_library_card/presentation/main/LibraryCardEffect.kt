package ru.valvaro.android.feature_library_card.presentation.main

import base.UiEffect

/**
 * One-off effects for the main screen. The NoUserEffect message may be null.
 */
sealed class LibraryCardEffect : UiEffect {

    object DismissEffect : LibraryCardEffect()

    object BackEffect : LibraryCardEffect()

    object ScanCardEffect : LibraryCardEffect()

    data class NoUserEffect(val message: String?) : LibraryCardEffect()
}
