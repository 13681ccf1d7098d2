/*
 * Turns each FilterResult from a flow into a one-off UI reaction on the given fragment. Error
 * shows an alert with its message, and Loading shows the simple connection-error dialog. Empty
 * runs the logout callbacks on the fragment's three components, then shows the app_auth_expire
 * alert. Any other result is ignored.
 */
package app.signup.eventsfilter

import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils.showErrorDialog as showAlertDialog
import app.core_ui.listeners.DialogUtils.showConnectionErrorSimple
import app.fragmentutil.invokeLogoutCallbacks
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.AvailableEventsFilterListFragment
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterResult
import ru.valvaro.android.yanao.R

class FilterEventCollector(
    private val fragment : AvailableEventsFilterListFragment
) : FlowCollector<FilterResult>{
    override suspend fun emit(value: FilterResult) {
        when(value){
            is FilterResult.Error->{
                showAlertDialog(fragment.requireContext(),value.message)
            }

            is FilterResult.Loading->{
                showConnectionErrorSimple(fragment.requireContext())
            }

            is FilterResult.Empty->{
                fragment.invokeLogoutCallbacks(fragment.primaryComponent, fragment.secondaryComponent, fragment.tertiaryComponent)
                showAlertDialog(fragment.requireContext(),fragment.getString(
                    R.string.app_auth_expire)){
                    // Runs from the lambda given to the alert helper, not right away, so leaving
                    // the screen is tied to the dialog.
                    fragment.findNavController().navigateUp()
                }
            }

            else -> {

            }
        }
    }
}
