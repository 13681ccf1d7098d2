/*
 * Turns each one-shot feedback effect collected from a flow into a UI reaction on the fragment:
 * user data fills the form, and the other effects open dialogs. For the session-expired effect, it
 * runs the logout callbacks on three of the fragment's components before showing the dialog, whose
 * action is a FeedbackResetAction.
 */
package feedback

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_user_support.presentation.feedback.FeedbackEffect
import ru.valvaro.android.feature_user_support.presentation.feedback.UserSupportFeedbackFragment
import ru.valvaro.android.yanao.R

class FeedbackEffectObserver(
    private val fragment: UserSupportFeedbackFragment
) : FlowCollector<FeedbackEffect> {
    override suspend fun emit(effect: FeedbackEffect) {
        when (effect) {
            is FeedbackEffect.Data -> {
                fragment.fillForm(effect.user)
            }
            is FeedbackEffect.ShowEmptyResult -> {
                fragment.invokeLogoutCallbacks(
                        fragment.primaryComponent,
                        fragment.secondaryComponent,
                        fragment.tertiaryComponent,
                )
                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire),
                    FeedbackResetAction(fragment)
                )
            }
            is FeedbackEffect.Error -> {
                // Shows the effect's own message and, unlike the session-expired branch, passes no
                // action.
                DialogUtils.showErrorDialog(fragment.requireContext(), effect.message)
            }
            is FeedbackEffect.ShowOffline -> {
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }
        }
    }
}
