/*
 * Reacts to each ConnectState pushed through a flow by showing a dialog or ending the session on
 * the given LongevityConnectFragment. Every handled state calls requireContext, so the fragment
 * must be attached while collecting. States outside the three handled cases change nothing.
 */
package longevity2

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_longevity.presentation.connect.ConnectState
import ru.valvaro.android.feature_longevity.presentation.connect.LongevityConnectFragment
import ru.valvaro.android.yanao.R

class LongevityEventCollector<T>(private val fragment: LongevityConnectFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This is an unchecked cast, so a value that is not a ConnectState throws
        // ClassCastException here.
        val event = value as ConnectState
        when (event) {
            is ConnectState.Error -> {
                DialogUtils.showErrorDialog(fragment.requireContext(), event.message)
            }

            ConnectState.Connected -> {
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }

            ConnectState.Idle -> {
                // The logout callbacks run before the auth-expired dialog appears, so the session
                // is already cleared while the dialog is on screen.
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )
                // Tapping the dialog calls quaternaryComponent.onLoaded, after logout has already run.
                DialogUtils.showErrorDialog(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.app_auth_expire),
                    onBtnClick = {
                        fragment.quaternaryComponent.onLoaded()
                    }
                )
            }

            else -> Unit
        }
    }
}
