/*
 * Collects one-off library card effects and answers each one with a dialog. An expired session
 * first runs the logout callbacks, a missing user shows the effect's message and pops back when
 * closed, and the scan and dismiss effects offer retry or reload.
 */
package librarycard.main

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardEffect
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardMainFragment
import ru.valvaro.android.feature_library_card.presentation.main.ReloadAction
import ru.valvaro.android.feature_library_card.presentation.main.RetryAction
import ru.valvaro.android.yanao.R

class LibraryCardEventObserver<T>(
    val fragment: LibraryCardMainFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is unchecked: any emitted value that is not a LibraryCardEffect throws
        // ClassCastException here.
        val effect = value as LibraryCardEffect
        with(fragment) {
            // Runs for every effect before branching, so the no-data view is shown alongside any
            // dialog.
            setNoDataVisible(true)
            when (effect) {
                is LibraryCardEffect.BackEffect -> {
                    // Logout callbacks run before the dialog opens. The dialog's callback then
                    // hands control to LibraryCardConnectAction, which calls onLoaded on
                    // quaternaryComponent.
                    invokeLogoutCallbacks(
                        primaryComponent,
                        secondaryComponent,
                        tertiaryComponent
                    )
                    DialogUtils.showErrorDialog(
                        requireContext(),
                        getString(R.string.app_auth_expire),
                        LibraryCardConnectAction(fragment)
                    )
                }

                is LibraryCardEffect.NoUserEffect -> {
                    DialogUtils.showErrorDialog(
                        requireContext(),
                        effect.message,
                        LibraryCardEkzhAction(fragment)
                    )
                }

                is LibraryCardEffect.ScanCardEffect -> {
                    DialogUtils.showConnectionErrorWithRetry(
                        requireContext(),
                        RetryAction(fragment)
                    )
                }

                is LibraryCardEffect.DismissEffect -> {
                    DialogUtils.showRetryError(requireContext(), callback = ReloadAction(fragment))
                }
            }
        }
    }
}
