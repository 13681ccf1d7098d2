/*
 * Shows an information dialog about the child's login, with its title and text from string
 * resources. requireContext throws if the fragment is no longer attached when this runs.
 */
package child.settings.vm

import app.core_ui.listeners.DialogUtils
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsFragment
import ru.valvaro.android.yanao.R

class LoginInfoDialogAction(
    private val f: ChildSettingsFragment
) : () -> Unit {
    override fun invoke(): Unit = with(f) {
        DialogUtils.showMessageDialog(
            context = requireContext(),
            title = getString(
                R.string.child_login
            ),
            description = getString(
                R.string.child_settings_login_info
            )
        )
    }
}
