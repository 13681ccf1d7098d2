package logout

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import logoutbinding.FragmentLogoutMainBinding
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_logout.presentation.logout.LogoutMainFragment
import ru.valvaro.android.feature_logout.presentation.logout.LogoutState

/**
 * Renders logout states; the !! on _binding throws if a state arrives after the view is gone.
 */
class LogoutStateObserver<T>(private val fragment: LogoutMainFragment) :
    FlowCollector<LogoutState> {
    override suspend fun emit(value: LogoutState) {
        when (value) {
            // Clears the session, reports completion, then leaves the screen, in that order.
            LogoutState.DoneState -> {
                fragment.sessionHolder.clear()
                fragment.primaryComponent.onLogoutCompleted()
                fragment.findNavController().popBackStack()
            }
            LogoutState.IdleState -> {
                // Idle and Loading only toggle the loader; no navigation happens.
                AppLoader.hide((fragment._binding!! as FragmentLogoutMainBinding).loader, 3)
            }
            LogoutState.LoadingState -> {
                AppLoader.show((fragment._binding!! as FragmentLogoutMainBinding).loader, 3)
            }
        }
    }
}
