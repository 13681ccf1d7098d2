package longevity2

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_longevity.presentation.connect.ConnectState
import ru.valvaro.android.feature_longevity.presentation.connect.LongevityConnectFragment
import ru.valvaro.android.yanao.R

class LongevityEventCollector<T>(private val fragment: LongevityConnectFragment) :
    FlowCollector<T> {
    /**
     * The cast throws unless the value is a ConnectState; unmatched states do nothing.
     */
    override suspend fun emit(value: T) {
        val event = value as ConnectState
        when (event) {
            is ConnectState.Error -> {
                DialogUtils.showErrorDialog(fragment.requireContext(), event.message)
            }

            ConnectState.ConnectionError -> {
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }

            ConnectState.SessionExpired -> {
                // Logout callbacks run before the dialog appears, so they run even if the dialog
                // is never tapped.
                invokeLogoutCallbacks(
                    fragment,
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )
                // Tapping the dialog calls quaternaryComponent.act, after logout has already run.
                DialogUtils.showErrorDialog(
                    context = fragment.requireContext(),
                    message = fragment.getString(R.string.app_auth_expire),
                    onClick = {
                        fragment.quaternaryComponent.act()
                    }
                )
            }

            else -> Unit
        }
    }
}
