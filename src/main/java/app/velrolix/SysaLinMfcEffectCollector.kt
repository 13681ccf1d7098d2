package app.velrolix

import dialogs.showConnectionErrorSimple
import dialogs.showErrorSimple
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_how_connect.presentation.mfc_pager.SysaLinMfcPagerFragment
import ru.valvaro.android.feature_how_connect.presentation.mfc_pager.MfcPagerEffect

/**
 * Each effect opens a dialog. The flow must carry only MfcPagerEffect values, because other types
 * fail the cast.
 */
class SysaLinMfcEffectCollector<T>(val fragment: SysaLinMfcPagerFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (val effect = value as MfcPagerEffect) {
            is MfcPagerEffect.ShowError -> {
                fragment.requireContext().showErrorSimple(effect.message)
            }

            MfcPagerEffect.Loading -> {
                fragment.requireContext().showConnectionErrorSimple()
            }
        }
    }
}
