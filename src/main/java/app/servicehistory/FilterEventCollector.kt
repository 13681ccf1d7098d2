/*
 * Turns effects emitted from a flow into dialogs on the filter list fragment. Error shows its own
 * message, and ShowLoading shows the connection error dialog. HideLoading first runs the
 * fragment's logout callbacks with its three components, then shows the session-expired dialog
 * with a retry action. Every branch calls requireContext, so the fragment must be attached while
 * collecting.
 */
package app.servicehistory

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_service_history.presentation.list_filter.FilterEffect
import ru.valvaro.android.feature_service_history.presentation.list_filter.ServiceHistoryFilterListFragment
import ru.valvaro.android.yanao.R

class FilterEventCollector<T>(
    private val fragment: ServiceHistoryFilterListFragment,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value is cast to FilterEffect (ShowLoading: no connection, HideLoading: session
        // expired), so any other type throws ClassCastException.
        value as FilterEffect
        val fragment = fragment
        when (value) {
            is FilterEffect.Error -> DialogUtils.showErrorDialog(fragment.requireContext(), value.message)

            is FilterEffect.ShowLoading -> DialogUtils.showConnectionErrorSimple(fragment.requireContext())

            is FilterEffect.HideLoading -> {
                // Logout callbacks run before the dialog is built, so the components are handled
                // first even if showing the dialog fails.
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )
                // FilterRetryAction keeps this fragment and is passed as the dialog's action,
                // which calls the filter view model's retry.
                DialogUtils.showErrorDialog(fragment.requireContext(), fragment.getString(R.string.app_auth_expire),
                    FilterRetryAction(fragment)
                )
            }
        }
    }
}
