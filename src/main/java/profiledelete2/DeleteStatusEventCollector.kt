/*
 * Maps each DeleteStatusEffect from a flow onto UI work on DeleteStatusFragment: an error dialog
 * with the effect's message, a logout followed by the auth-expired dialog, a simple connection
 * error dialog, or navigation to the revoke result screen. Every branch calls requireContext or
 * findNavController, so the fragment must be attached while collecting.
 */
package profiledelete2

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_profile.presentation.delete.delete_status.DeleteStatusEffect
import ru.valvaro.android.feature_profile.presentation.delete.delete_status.DeleteStatusFragment
import ru.valvaro.android.yanao.R

class DeleteStatusEventCollector<T>(private val fragment: DeleteStatusFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This is an unchecked cast, so any other type throws ClassCastException.
        val event = value as DeleteStatusEffect
        when (event) {
            is DeleteStatusEffect.Error -> {
                DialogUtils.showErrorDialog(fragment.requireContext(), event.message)
            }

            DeleteStatusEffect.Closed -> {
                // Logout runs first through the three components, and only the dialog's button
                // then calls quaternaryComponent.onLoaded. The revoke flow sends Closed for an
                // Idle result.
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )
                DialogUtils.showErrorDialog(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.app_auth_expire),
                    onBtnClick = {
                        fragment.quaternaryComponent.onLoaded()
                    },
                )
            }

            DeleteStatusEffect.Done -> {
                // The revoke flow sends Done when the repository returns a Loading result.
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }

            DeleteStatusEffect.Retry -> {
                // Retry is the effect sent after a successful revoke, and it opens the result
                // screen without arguments.
                fragment.findNavController().navigate(
                    R.id.action_profileDeleteStatusFragment_to_profileDeleteRevokeResultFragment,
                    null, null
                )
            }
        }
    }
}
