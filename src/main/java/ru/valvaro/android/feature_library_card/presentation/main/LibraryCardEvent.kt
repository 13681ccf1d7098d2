/*
 * Actions the main screen sends to its view model; refreshing is the only one.
 */
package ru.valvaro.android.feature_library_card.presentation.main

import base.UiAction

sealed class LibraryCardEvent : UiAction {

    object RefreshEvent : LibraryCardEvent()
}
