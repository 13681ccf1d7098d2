/*
 * Moves the fragment's navigation one level up when invoked, and is reused by
 * SettingsEffectObserver for NavigateBack.
 */
package profilesettings

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment

internal class NavigateUpAction(private val fragment: ProfileSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
