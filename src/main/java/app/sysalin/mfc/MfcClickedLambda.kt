/*
 * Suspend callback for a tapped office: if the parent fragment implements BundleCallback, the
 * office is delivered under key ARGS_OFFICE; otherwise nothing happens, and the coroutine scope
 * goes unused.
 */
package app.sysalin.mfc

import androidx.core.os.bundleOf
import ui.callback.BundleCallback
import kotlinx.coroutines.CoroutineScope
import ru.valvaro.android.feature_how_connect.domain.entity.SysaLinOfficesData
import ru.valvaro.android.feature_how_connect.presentation.mfc_list.SysaLinMfcListFragment

class MfcClickedLambda(
    val data: SysaLinOfficesData,
    val fragment: SysaLinMfcListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val cb = fragment.parentFragment as? BundleCallback
        cb?.deliver(bundleOf("ARGS_OFFICE" to data))
    }
}
