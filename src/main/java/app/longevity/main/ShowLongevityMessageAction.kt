/*
 * A function object that, when invoked, shows the generic error dialog with no message argument on
 * the longevity fragment's context.
 */
package app.longevity.main

import app.core_ui.listeners.DialogUtils
import ru.valvaro.android.feature_longevity.presentation.main.LongevityMainFragment

class ShowLongevityMessageAction(
    private val fragment: LongevityMainFragment
) : () -> Unit {
    override fun invoke() {
        DialogUtils.showErrorDialog(fragment.requireContext())
    }
}
