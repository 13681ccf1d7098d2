/*
 * Collects one-shot effects from the edit-record view model and carries each one out on the
 * fragment. These are error or connection dialogs, session-expiry handling, reloading the form
 * after a cancellation, and navigation to the result screen with a status and message.
 */
package app.editrecord.state

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordAction
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordEffect
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordFragment
import ru.valvaro.android.yanao.R

class EditRecordEffectHandler(val fragment: EditRecordFragment) : FlowCollector<EditRecordEffect> {
    override suspend fun emit(value: EditRecordEffect) {
        val eff = value
        val fragment = fragment
        when (eff) {
            is EditRecordEffect.Error -> DialogUtils.showErrorDialog(fragment.requireContext(), eff.message)
            is EditRecordEffect.Dismiss -> DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            is EditRecordEffect.Finished -> {
                // The logout callbacks run with the three components before the expiry dialog
                // appears, and closing that dialog calls onLoaded on quaternaryComponent.
                fragment.invokeLogoutCallbacks(fragment.primaryComponent, fragment.secondaryComponent, fragment.tertiaryComponent)
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire)
                ) { fragment.quaternaryComponent.onLoaded() }
            }
            is EditRecordEffect.Cancelled -> {
                // A cancelled record is loaded again (its registration and sub-service from the args),
                // so the screen shows its new status.
                fragment.editRecordViewModel.sendAction(
                    EditRecordAction.LoadForm(
                        fragment.args.registrationId, fragment.args.subServiceId
                    )
                )
            }
            is EditRecordEffect.NavigateToRecordResult -> {
                // The effect's code and message pass through a map into a Bundle under the keys
                // "status" and "message", which becomes the arguments of the navigation action.
                val map = HashMap<String, Any?>()
                map["status"] = eff.code
                map["message"] = eff.message
                val bundle = Bundle()
                // Both keys were just added, so both branches always run; a null message is stored
                // as a null string entry.
                if (map.containsKey("status")) {
                    bundle.putInt("status", map["status"] as Int)
                }
                if (map.containsKey("message")) {
                    bundle.putString("message", map["message"] as String?)
                }
                // No NavOptions are given, so the action's own defaults apply.
                fragment.findNavController().navigate(
                    R.id.action_editRecordFragment_to_editRecordResultFragment,
                    bundle,
                    null
                )
            }
        }
    }
}
