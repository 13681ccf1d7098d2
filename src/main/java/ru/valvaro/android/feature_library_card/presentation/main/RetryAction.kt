/*
 * Invoking it sends the same RefreshEvent as ReloadAction, so a retry simply repeats the screen's
 * refresh request.
 */
package ru.valvaro.android.feature_library_card.presentation.main

internal class RetryAction(private val fragment: LibraryCardMainFragment) : () -> Unit {

    override operator fun invoke(): Unit = with(fragment) {
        viewModel.sendAction(action = LibraryCardEvent.RefreshEvent)
    }
}
