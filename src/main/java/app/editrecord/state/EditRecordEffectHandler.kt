package app.editrecord.state

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.Action
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.Effect
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordFragment
import ru.valvaro.android.yanao.R

/**
 * Turns one-off effects into dialogs, logout, a follow-up action or navigation on the fragment.
 */
private class EditRecordEffectHandler(val fragment: EditRecordFragment) : FlowCollector<Effect> {
    override suspend fun emit(value: Effect) {
        val eff = value
        val fragment = fragment
        when (eff) {
            is Effect.ShowError -> DialogUtils.showErrorDialog(fragment.requireContext(), eff.message)
            is Effect.ConnectionError -> DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            is Effect.SessionExpired -> {
                // Logout callbacks run before the dialog is shown, and the final logout runs only
                // from the dialog's callback.
                fragment.invokeLogoutCallbacks(fragment.primaryComponent, fragment.secondaryComponent, fragment.tertiaryComponent)
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire)
                ) { fragment.quaternaryComponent.logout() }
            }
            is Effect.SubmitForm -> {
                // SubmitForm goes back into the view model as a Submit action carrying the args'
                // id and label.
                fragment.viewModel.sendAction(
                    Action.Submit(
                        fragment.args.id, fragment.args.label
                    )
                )
            }
            is Effect.ShowResult -> {
                val map = HashMap<String, Any?>()
                map["status"] = eff.status
                map["message"] = eff.message
                val bundle = Bundle()
                // Both keys are always put into the map above, so the bundle always carries status
                // and message, with message possibly null.
                if (map.containsKey("status")) {
                    bundle.putInt("status", map["status"] as Int)
                }
                if (map.containsKey("message")) {
                    bundle.putString("message", map["message"] as String?)
                }
                fragment.findNavController().navigate(
                    R.id.action_editRecordFragment_to_editRecordResultFragment,
                    bundle,
                    null
                )
            }
        }
    }
}
