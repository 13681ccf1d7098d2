/*
 * Turns each one-off FilterLoadState event into a dialog on the record filter list fragment. Every
 * event first stops the loader, and then the event kind picks the dialog and what its button does.
 */
package app.recordfilter.ui

import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.FilterLoadState
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.RecordFilterListFragment
import ru.valvaro.android.yanao.R

internal class EventCollector(private val fragment: RecordFilterListFragment): FlowCollector<FilterLoadState> {
    override suspend fun emit(value: FilterLoadState) {
        // The loader is hidden before the branch, so it stops whichever kind of event arrives.
        fragment.binding.loader.hide()
        when (value) {
            is FilterLoadState.Error -> {
                DialogUtils.showErrorMessage(fragment.requireContext(), value.message, false) {
                    // Dismissing the error dialog leaves the filter screen by popping the back
                    // stack.
                    fragment.findNavController().popBackStack()
                }
            }

            is FilterLoadState.Loading -> {
                // The Loading event is shown here as the simple connection error dialog, not as
                // progress.
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }

            is FilterLoadState.Empty -> {
                // For Empty, invokeLogoutCallbacks runs on the three components before the dialog
                // is shown. Its retry action then calls onLoaded on quaternaryComponent.
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )
                DialogUtils.showRetryError(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.app_auth_expire)
                ) {
                    fragment.quaternaryComponent.onLoaded()
                }
            }
        }
    }
}
