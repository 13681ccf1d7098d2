/*
 * Turns recovery effects into one-off reactions on the recovery request screen. Every effect first
 * hides the loader and shows the no-data layout. An expired session runs the logout callbacks and
 * shows an error dialog whose callback sends InitAction. An unauthorized effect shows a connection
 * error whose callback pops back to the profile settings screen.
 */
package app.profile.recovery

import androidx.navigation.fragment.findNavController
import androidx.core.view.isVisible
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_profile.presentation.recovery.ProfileRecoveryRequestFragment
import ru.valvaro.android.feature_profile.presentation.recovery.RecoveryAction
import ru.valvaro.android.yanao.R

class RecoveryEffectObserver(
    private val fragment: ProfileRecoveryRequestFragment,
) : FlowCollector<RecoveryEffect> {

    override suspend fun emit(value: RecoveryEffect) {
        fragment.hideLoader()
        fragment._binding!!.layNoData.root.isVisible = true
        when (value) {
            is RecoveryEffect.AuthExpired -> {
                // Logout callbacks run before the dialog appears, not when the user answers it.
                fragment.invokeLogoutCallbacks(fragment.primaryComponent, fragment.secondaryComponent, fragment.tertiaryComponent)
                DialogUtils.showErrorDialog(fragment.requireContext(), fragment.getString(R.string.app_auth_expire)) {
                    fragment.viewModel.sendAction(RecoveryAction.InitAction)
                }
            }
            is RecoveryEffect.Unauthorized -> {
                DialogUtils.showConnectionError(fragment.requireContext()) {
                    // Passing false as inclusive keeps profileSettingsFragment on the stack and
                    // removes only the screens above it.
                    fragment.findNavController().popBackStack(R.id.profileSettingsFragment, false)
                }
            }
        }
    }
}
