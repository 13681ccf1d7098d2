/*
 * Renders SettingsState values collected from a flow: Initial and Data hide the loader, Loading
 * shows it, and Saved completes the screen.
 */
package profilesettings

import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import profile2.ProfileSettingsViewModel
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment
import ru.valvaro.android.feature_profile.presentation.settings.SettingsState
import ru.valvaro.android.yanao.R

internal class SettingsStateObserver(
    private val fragment: ProfileSettingsFragment,
) : FlowCollector<SettingsState> {
    override suspend fun emit(value: SettingsState) {
        when (value) {
            SettingsState.Initial, SettingsState.Data -> fragment.binding.loader.hide()
            SettingsState.Loading -> fragment.binding.loader.show()
            is SettingsState.Saved -> {
                // Stores value.settings in settingsViewModel, a different view model from
                // fragment.viewModel, before it shows the success dialog and navigates up.
                val viewModel = fragment.settingsViewModel
                viewModel.settings.setValue(value.settings)

                DialogUtils.showMessageDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.profile_settings_success_change_request),
                    fragment.getString(R.string.profile_main_settings)
                )
                fragment.findNavController().navigateUp()
            }
        }
    }
}
