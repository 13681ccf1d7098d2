package child.settings.vm

import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsFragment

class ChildSettingsSaveAction(
    private val f: ChildSettingsFragment
) : () -> Unit {
	/**
	 * Positive action of the session-expired dialog: it opens the login screen.
	 */
	override fun invoke() {
		with(f) {
			authRouter.openLogin()
		}
	}
}
