/*
 * Reacts to logout effects by hiding the loader first, then showing a dialog for the connection
 * and error cases; either dialog's action pops this screen.
 */
package logout

import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_logout.presentation.logout.LogoutEffect
import ru.valvaro.android.feature_logout.presentation.logout.LogoutMainFragment

class LogoutEventObserver(private val fragment: LogoutMainFragment) :
    FlowCollector<LogoutEffect> {
    override suspend fun emit(value: LogoutEffect) {
        // Requires the binding to still exist, since the !! throws otherwise.
        fragment._binding!!.loader.hide()
        // Any effect other than HiddenEffect and Error only hides the loader.
        when (value) {
            LogoutEffect.HiddenEffect -> {
                DialogUtils.showConnectionError(
                    fragment.requireContext(), LogoutPopBackFallbackAction(
                        fragment
                    )
                )
            }
            is LogoutEffect.Error -> {
                DialogUtils.showErrorDialog(fragment.requireContext(), value.message, LogoutPopBackAction(fragment))
            }
            else -> {

            }
        }

    }
}
