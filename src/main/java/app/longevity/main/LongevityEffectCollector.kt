/*
 * Turns one-off longevity main-screen effects into dialogs on the fragment it was given. Each
 * effect first makes the no-data view visible. Then DisconnectedEffect shows the simple
 * connection-error dialog, Error shows its own message, and ConnectingEffect runs the logout flow.
 * Effects must be collected only while the fragment is attached, since requireContext() throws
 * otherwise.
 */
package app.longevity.main

import kotlinx.coroutines.flow.FlowCollector
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import ru.valvaro.android.feature_longevity.presentation.main.LongevityMainEffect
import ru.valvaro.android.feature_longevity.presentation.main.LongevityMainFragment
import ru.valvaro.android.yanao.R

class LongevityEffectCollector(
    private val fragment: LongevityMainFragment
) : FlowCollector<LongevityMainEffect> {
    override suspend fun emit(value: LongevityMainEffect) {
        // This comes before the when, so every effect, a plain error included, shows the no-data
        // view; only LoadingState and ConnectStatus in the state collector hide it again.
        fragment.setNoDataVisible(true)
        when (value) {
            LongevityMainEffect.DisconnectedEffect -> {
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }

            // Runs the logout callbacks before the auth-expire dialog. The dialog's callback calls
            // onLoaded() on the quaternary component.
            LongevityMainEffect.ConnectingEffect -> {
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire)
                ) {
                    fragment.quaternaryComponent.onLoaded()
                }
            }

            is LongevityMainEffect.Error -> {
                DialogUtils.showErrorDialog(fragment.requireContext(), value.message)
            }
        }
    }
}
