/*
 * Turns each one-off detail event into UI feedback on the contract detail fragment it was given,
 * reading that fragment's context, binding and components when the event arrives. Completed shows
 * the simple connection-error dialog, Error shows a dialog with the event's own message, and
 * Dismissed runs the logout flow. Events must be collected only while the fragment is attached,
 * because requireContext() throws when it is not.
 */
package app.contract.detail

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import ru.valvaro.android.feature_contract.presentation.details.ContractDetailFragment
import ru.valvaro.android.feature_contract.presentation.details.DetailEvent
import ru.valvaro.android.yanao.R

class ContractDetailEffectCollector(
    private val fragment: ContractDetailFragment
) : FlowCollector<DetailEvent> {
    override suspend fun emit(value: DetailEvent) {
        when (value) {
            // Completed gets the same simple connection-error dialog that the longevity collector
            // shows for DisconnectedEffect, not a success message.
            DetailEvent.Completed -> {
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }

            is DetailEvent.Error -> {
                DialogUtils.showErrorDialog(fragment.requireContext(), value.message)
            }

            // Shows the no-data layout and runs the logout callbacks before the auth-expire
            // dialog. The dialog's callback calls onLoaded() on the quaternary component.
            DetailEvent.Dismissed -> {
                fragment.binding.layNoData.root.isVisible = true
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire)
                ) {
                    fragment.quaternaryComponent.onLoaded()
                }
            }
        }
    }
}
