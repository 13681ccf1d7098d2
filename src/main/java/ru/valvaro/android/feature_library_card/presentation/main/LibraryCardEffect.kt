package ru.valvaro.android.feature_library_card.presentation.main

import base.UiEffect

/**
 * One-off effects for the main screen. The NoUser message may be null.
 */
internal sealed class LibraryCardEffect : UiEffect {

    object DismissEffect : LibraryCardEffect()

    object BackEffect : LibraryCardEffect()

    object ScanCardEffect : LibraryCardEffect()

    data class NoUser(val message: String?) : LibraryCardEffect()
}
