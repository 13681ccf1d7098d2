/*
 * Collects one-off effects from the record creation flow and turns each into UI work on the
 * fragment. Errors show a dialog with the server message. Dismiss shows a generic connection
 * error. NavigateBack runs the logout callbacks and shows a session-expired dialog.
 * NavigateToRecordResult moves to the result screen. Any other effect type is ignored, because the
 * if-chain has no final else.
 */
package app.signup.creatingrecord

import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils.showConnectionErrorSimple
import app.core_ui.listeners.DialogUtils.showErrorDialog
import app.fragmentutil.invokeLogoutCallbacks
import android.os.Bundle
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordEffect
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordFragment
import ru.valvaro.android.yanao.R

class CreatingRecordEffectHandler(private val fragment: CreatingRecordFragment) : FlowCollector<CreatingRecordEffect> {
    override suspend fun emit(value: CreatingRecordEffect) {
        if (value is CreatingRecordEffect.Error) {
            showErrorDialog(fragment.requireContext(), value.message)
        } else if (value is CreatingRecordEffect.Dismiss) {
            // Dismiss carries no text of its own, so the connection error dialog uses only the
            // context.
            showConnectionErrorSimple(fragment.requireContext())
        } else if (value is CreatingRecordEffect.NavigateBack) {
            // Logout callbacks run first, then the dialog makes the user confirm before the app
            // returns to the main screen.
            fragment.invokeLogoutCallbacks(fragment.primaryComponent, fragment.secondaryComponent, fragment.tertiaryComponent)
            showErrorDialog(fragment.requireContext(), fragment.getString(R.string.app_auth_expire)) {
                // onLoaded runs only from the dialog's callback, so the main screen opens only
                // once the user dismisses the dialog.
                fragment.quaternaryComponent.onLoaded()
            }
        } else if (value is CreatingRecordEffect.NavigateToRecordResult) {
            // The result screen gets the message under "message" and the response code under
            // "status". Its reader must use these same keys.
            val bundle = Bundle().apply {
                putString("message", value.message)
                putInt("status", value.code)
            }
            fragment.findNavController().navigate(R.id.action_creatingRecordFragment2_to_creatingRecordResultFragment, bundle)
        }
    }
}
