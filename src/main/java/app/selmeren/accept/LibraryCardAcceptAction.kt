/*
 * A no-argument callback that, when invoked, shows the shared error dialog in the library card
 * accept fragment's context.
 */
package app.selmeren.accept

import app.core_ui.listeners.DialogUtils
import ru.valvaro.android.feature_library_card.presentation.accept_to_connect.LibraryCardAcceptToConnectFragment

/** Показывает диалог ошибки: ссылку на соглашение нечем открыть. */
internal class LibraryCardAcceptAction(
    private val fragment: LibraryCardAcceptToConnectFragment,
) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is not attached when the callback runs.
        DialogUtils.showErrorDialog(fragment.requireContext())
    }
}
