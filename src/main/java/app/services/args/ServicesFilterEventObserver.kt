/*
 * Collects error states for the filter screen. Every emission first hides the loader and shows the
 * no-data view, then opens one dialog chosen by state: a connection retry running
 * ServicesFilterUpdateAction, a message retry running ServicesFilterReloadAction, or, for
 * ReadyState, the auth-expiry dialog with ServicesFilterRetryAction.
 */
package app.services.args

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_services.presentation.filter.FilterErrorState
import ru.valvaro.android.feature_services.presentation.filter.ServicesFilterFragment
import ru.valvaro.android.yanao.R

class ServicesFilterEventObserver<T>(
    private val fragment: ServicesFilterFragment,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if the flow emits anything but FilterErrorState.
        val state = value as FilterErrorState
        fragment.hideLoader()
        fragment.setNoDataVisible(true)
        when (state) {
            is FilterErrorState.ClearedState -> DialogUtils.showConnectionErrorWithRetry(fragment.requireContext(), ServicesFilterUpdateAction(fragment))
            is FilterErrorState.MessageError -> {
                val message = state.message
                DialogUtils.showRetryError(fragment.requireContext(), message, ServicesFilterReloadAction(fragment))
            }
            is FilterErrorState.ReadyState -> {
                // Logout callbacks run before the auth-expiry dialog is shown.
                fragment.invokeLogoutCallbacks(fragment.primaryComponent, fragment.secondaryComponent, fragment.tertiaryComponent)
                DialogUtils.showErrorDialog(
                    fragment.requireContext(), fragment.getString(R.string.app_auth_expire), ServicesFilterRetryAction(fragment))
            }
        }
    }
}
