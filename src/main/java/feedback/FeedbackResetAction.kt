package feedback

import ru.valvaro.android.feature_user_support.presentation.feedback.UserSupportFeedbackFragment

/**
 * Runs from the auth-expired dialog: the activity goes back to the main screen.
 */
class FeedbackResetAction(val fragment : UserSupportFeedbackFragment) : () -> Unit {
    override fun invoke() {
        fragment.quaternaryComponent.onLoaded()
    }
}
