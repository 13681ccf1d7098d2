/*
 * Dialog-button callback that leaves child settings by opening the main auth screen through its
 * deeplink string resource.
 */
package child.settings.vm

import app.fragmentutil.navigateByDeeplink
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsFragment
import ru.valvaro.android.yanao.R

class ChildSettingsSaveAction(
    private val f: ChildSettingsFragment
) : () -> Unit {
	override fun invoke() {
		f.navigateByDeeplink(R.string.deeplink_auth_main)
	}
}
