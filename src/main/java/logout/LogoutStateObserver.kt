/*
 * Applies logout view states to the fragment: loading and idle toggle the loader, and the done
 * state clears the session holder, refreshes the primary component and pops this screen.
 */
package logout

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_logout.presentation.logout.LogoutMainFragment
import ru.valvaro.android.feature_logout.presentation.logout.LogoutState

class LogoutStateObserver(private val fragment: LogoutMainFragment) :
    FlowCollector<LogoutState> {
    override suspend fun emit(value: LogoutState) {
        when (value) {
            LogoutState.DoneState -> {
                // The session is cleared before the refresh and the pop, and the loader is left as
                // it is on this path.
                fragment.sessionHolder.clear()
                fragment.primaryComponent.onRefresh()
                fragment.findNavController().popBackStack()
            }
            LogoutState.IdleState -> {
                fragment._binding!!.loader.hide()
            }
            LogoutState.LoadingState -> {
                fragment._binding!!.loader.show()
            }
        }
    }
}
