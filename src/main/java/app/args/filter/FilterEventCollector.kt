/*
 * Turns each emitted event into a dialog on the fragment. An Error event shows its own message,
 * and a LoadingState event shows the simple connection-error dialog. An IdleState event first runs
 * the fragment's logout callbacks with three of its components, then shows the app_auth_expire
 * text; closing that dialog calls onLoaded on a fourth component.
 */
package app.args.filter

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.FilterListState as FilterListEvent
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter.RecordHistoryFilterListFragment
import ru.valvaro.android.yanao.R

class FilterEventCollector<T>(
    private val fragment: RecordHistoryFilterListFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException for any other value type, so this collector
        // must only collect a flow of FilterListEvent.
        val event = value as FilterListEvent

        when (event) {
            is FilterListEvent.Error -> DialogUtils.showErrorDialog(
                fragment.requireContext(),
                event.message
            )
            is FilterListEvent.LoadingState -> DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            is FilterListEvent.IdleState -> {
                // The logout callbacks run before the dialog is built, so they run even if the
                // user never closes it.
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent, fragment.secondaryComponent, fragment.tertiaryComponent
                )
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire)
                ) { fragment.quaternaryComponent.onLoaded() }
            }
        }
    }
}
