/*
 * Turns MFC pager effects into dialogs on the pager fragment: an error message dialog or a
 * connection error dialog.
 */
package app.velrolix

import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_how_connect.presentation.mfc_pager.SysaLinMfcPagerFragment
import ru.valvaro.android.feature_how_connect.presentation.mfc_pager.MfcPagerEffect

class SysaLinMfcEffectCollector<T>(val fragment: SysaLinMfcPagerFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if the flow emits anything other than an
        // MfcPagerEffect.
        when (val effect = value as MfcPagerEffect) {
            is MfcPagerEffect.Error -> {
                DialogUtils.showErrorDialog(fragment.requireContext(), effect.message)
            }

            // The Loading effect shows the simple connection error dialog, not a progress
            // indicator.
            MfcPagerEffect.Loading -> {
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }
        }
    }
}
