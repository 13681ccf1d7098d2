/*
 * Fragment-result callback that ignores the incoming key and bundle and always asks the fragment
 * to send its status toggle.
 */
package child.settings.vm

import android.os.Bundle
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsFragment

class ChildSettingsResultListener(
    private val f: ChildSettingsFragment
) : (String, Bundle) -> Unit {
    override operator fun invoke(
        s: String,
        b: Bundle
    ) {
        f.sendToggleStatus()
    }
}
