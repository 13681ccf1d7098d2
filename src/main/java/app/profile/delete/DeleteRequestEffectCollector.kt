/*
 * Turns each event sent by the delete-request view model into UI work on the fragment: navigation
 * to the status screen on success, or one of several dialogs otherwise. The unchecked cast means
 * the flow must emit only DeleteRequestEvent values, or a ClassCastException is thrown.
 */
package app.profile.delete

import androidx.navigation.fragment.findNavController
import app.fragmentutil.invokeLogoutCallbacks
import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestEvent
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestFragment
import ru.valvaro.android.yanao.R

/**
 * Effect collector
 */
class DeleteRequestEffectCollector<T>(private val fragment: DeleteRequestFragment) : FlowCollector<T> {

    /**
     * Emit
     */
    override suspend fun emit(value: T) {

        when (val event = value as DeleteRequestEvent) {

            DeleteRequestEvent.Success -> {
                // Open status fragment
                fragment.findNavController().navigate(R.id.action_profileDeleteRequestFragment_to_profileDeleteStatusFragment)
            }

            is DeleteRequestEvent.Error -> {
                // The message can be null, because the Failure branch sends Error(null).
                DialogUtils.showErrorDialog(fragment.requireContext(), event.message)
            }

            is DeleteRequestEvent.DeleteError -> {

                // A null server description falls back to the unknown-error string, shown under
                // the delete title.
                val errorMessage = event.message
                val context = fragment.requireContext()

                // Hide loader after request
                fragment.binding.loader.hide()

                DialogUtils.showMessageDialog(context, errorMessage ?: fragment.getString(R.string.profile_settings_delete_unknown_error), fragment.getString(R.string.profile_settings_delete_title))
            }

            DeleteRequestEvent.Closed -> {
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }

            DeleteRequestEvent.Loading -> {

                // The logout callbacks run before the expiry dialog opens. ReloadAction is passed
                // to the dialog, and invoking it re-sends Init to the view model.
                fragment.apply { invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent) }

                DialogUtils.showErrorDialog(fragment.requireContext(), fragment.getString(R.string.app_auth_expire), ReloadAction(fragment))
            }
        }
    }
}
