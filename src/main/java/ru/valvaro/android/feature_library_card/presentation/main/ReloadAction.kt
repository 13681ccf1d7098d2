/*
 * Callable that, when invoked, asks the fragment's view model to refresh by sending RefreshEvent.
 */
package ru.valvaro.android.feature_library_card.presentation.main

internal class ReloadAction(private val fragment: LibraryCardMainFragment) : () -> Unit {

    override operator fun invoke(): Unit = with(fragment) {
        viewModel.sendAction(action = LibraryCardEvent.RefreshEvent)
    }
}
