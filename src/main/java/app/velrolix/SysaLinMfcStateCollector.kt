/*
 * Draws MFC pager state on the fragment. It toggles the loader and passes loaded offices to the
 * shared view model, which other screens can then read.
 */
package app.velrolix

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_how_connect.presentation.mfc_pager.SysaLinMfcPagerFragment
import ru.valvaro.android.feature_how_connect.presentation.mfc_pager.MfcPagerState

class SysaLinMfcStateCollector<T>(val fragment: SysaLinMfcPagerFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (val state = value as MfcPagerState) {
            is MfcPagerState.Offices -> {
                fragment.binding.loader.hide()
                // The offices are stored only in the shared view model; this collector draws no
                // list itself.
                fragment.sharedViewModel.offices.value = state.data
            }

            MfcPagerState.LoadingState -> {
                fragment.binding.loader.show()
            }

            MfcPagerState.Empty -> {
                // Empty only hides the loader and shows no placeholder. Any other state changes
                // nothing.
                fragment.binding.loader.hide()
            }

            else -> {}
        }
    }
}
