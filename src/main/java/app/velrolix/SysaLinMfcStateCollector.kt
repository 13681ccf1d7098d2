package app.velrolix

import howconnectbinding.LoaderBinding
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_how_connect.presentation.mfc_pager.SysaLinMfcPagerFragment
import ru.valvaro.android.feature_how_connect.presentation.mfc_pager.MfcPagerState

/**
 * The flow must carry only MfcPagerState values; anything else fails the cast in emit with
 * ClassCastException.
 */
class SysaLinMfcStateCollector<T>(val fragment: SysaLinMfcPagerFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (val state = value as MfcPagerState) {
            is MfcPagerState.Offices -> {
                (fragment.binding as LoaderBinding).loader.hide()
                // The loader is hidden before offices are passed on, so it does not stay up once
                // data arrives.
                fragment.sharedViewModel.offices.i(state.offices)
            }

            MfcPagerState.LoadingState -> {
                (fragment.binding as LoaderBinding).loader.show()
            }

            MfcPagerState.Empty -> {
                (fragment.binding as LoaderBinding).loader.hide()
            }

            else -> {}
        }
    }
}
