package app.servicehistory

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_service_history.presentation.list_filter.FilterEvent
import ru.valvaro.android.feature_service_history.presentation.list_filter.ServiceHistoryFilterListFragment
import ru.valvaro.android.yanao.R

class FilterEventCollector<T>(
    private val fragment: ServiceHistoryFilterListFragment,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every value is cast to FilterEvent, so any other type throws ClassCastException.
        value as FilterEvent
        val fragment = fragment
        when (value) {
            is FilterEvent.ShowError -> DialogUtils.showErrorDialog(fragment.requireContext(), value.message)

            is FilterEvent.ConnectionError -> DialogUtils.showConnectionErrorSimple(fragment.requireContext())

            is FilterEvent.SessionExpired -> {
                // Logout callbacks run before the alert; its action retries the filter load
                // through FilterRetryAction.
                fragment.invokeLogoutCallbacks(
                    fragment.getSessionStorage(),
                    fragment.getRouter(),
                    fragment.getPreferences()
                )
                DialogUtils.showErrorDialog(fragment.requireContext(), fragment.getString(R.string.app_auth_expire),
                    FilterRetryAction(fragment)
                )
            }
        }
    }
}
