/*
 * Handles one-off ResultState effects for the record filters screen. Each branch first hides the
 * loader and then shows a dialog; one branch also runs the logout callbacks.
 */
package app.navigation.args

import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.RecordFiltersFragment
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.ResultState
import ru.valvaro.android.yanao.R
import app.fragmentutil.invokeLogoutCallbacks

class RecordFiltersEffectCollector<T>(val fragment: RecordFiltersFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if the flow emits anything other than a ResultState.
        val state = value as ResultState

        val binding = fragment.binding

        when (state) {
            is ResultState.Error -> {
                binding.loader.hide()
                DialogUtils.showErrorDialog(fragment.requireContext(), state.message)
            }

            is ResultState.IdleState -> {
                // IdleState is handled as a lost connection and shows the generic connection
                // dialog.
                binding.loader.hide()
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }

            is ResultState.LoadingState -> {
                binding.loader.hide()
                // For LoadingState, the logout callbacks run on the fragment's first three
                // components before the session-expired dialog is shown.
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent,
                )
                // The lambda calls onLoaded on the fourth component; it is passed as the dialog's
                // trailing argument.
                DialogUtils.showErrorDialog(fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire),
                ) { fragment.quaternaryComponent.onLoaded() }
            }
        }
    }
}
