/*
 * View model that builds a router once from its first two core components and keeps it in state.
 * It also holds a LiveData for the offices response and a mutable firstLoad flag.
 */
package app.sysalin

import androidx.lifecycle.MutableLiveData
import core.base.BaseViewModel
import core.base.CoreComponent
import sysalin.SysaLinRouter
import sysalin.SysaLinRouterImpl
import ru.valvaro.android.feature_how_connect.domain.entity.SysaLinOfficesResponse

internal class SysaLinOfficesViewModel :
    BaseViewModel<SysaLinRouter>() {

    var firstLoad = true

    fun obtainOffices(
        vararg coreComponents: CoreComponent
    ): SysaLinRouter {
        // Components are re-initialised on every call, but the router keeps the components it was
        // built with on the first call.
        initCoreComponents(*coreComponents)
        // The router is created once and reused afterwards
        if (state == null) {
            state = SysaLinRouterImpl(
                api = firstComponent,
                repository = secondComponent
            )
        }
        return state!! as SysaLinRouter
    }

    val offices = MutableLiveData<SysaLinOfficesResponse>()

}
