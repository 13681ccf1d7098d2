package feedback

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.ui.bindings.SignUpFormBinding
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_user_support.presentation.feedback.FeedbackViewState
import ru.valvaro.android.feature_user_support.presentation.feedback.UserSupportFeedbackFragment
import ru.valvaro.android.yanao.R

class FeedbackStateObserver<T>(private val fragment: UserSupportFeedbackFragment) :
    FlowCollector<FeedbackViewState> {
    /**
     * Every state is logged under one tag before rendering.
     */
    override suspend fun emit(state: FeedbackViewState) {
        AppLogger.setTag("TestUserSupport")
        AppLogger.d("render $state")
            // Idle and Sending only toggle the loader; Sent and the error states fall through to
            // the inner checks.
            if (state == FeedbackViewState.Idle) {
                AppLoader.hide((fragment._binding!! as SignUpFormBinding).pbLoader, 2)
            } else if (state == FeedbackViewState.Sending) {
                AppLoader.show((fragment._binding!! as SignUpFormBinding).pbLoader, 2)
            } else {
                // Toast first, then pop, so it shows while the screen closes.
                if (state == FeedbackViewState.Sent) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.feedback_send_successful),
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.findNavController().popBackStack()
                } else if (state is FeedbackViewState.ErrorData) {
                    // Loader is hidden before errors are set, so the form is visible again.
                    AppLoader.hide((fragment._binding!! as SignUpFormBinding).pbLoader, 3)
                    val errors = state.errors
                    // Flags are checked one by one, so several fields can be marked at once;
                    // unflagged fields keep any earlier error until their clearer runs.
                    if (errors.noSubject) {
                        val binding = fragment._binding!! as SignUpFormBinding
                        // The flag-to-field pairing goes by binding name, not label; keep it
                        // matched to the field order in FeedbackSubmitClickListener.
                        binding.repeatPasswordField.setError(
                            fragment.getString(
                                R.string.feedback_required_field
                            )
                        )
                    }
                    if (errors.noMessage) {
                        val binding = fragment._binding!! as SignUpFormBinding
                        binding.emailField.setError(
                            fragment.getString(
                                R.string.feedback_required_field
                            )
                        )
                    }
                    if (errors.noFirstName) {
                        val binding = fragment._binding!! as SignUpFormBinding
                        binding.passwordField.setError(
                            fragment.getString(
                                R.string.feedback_required_field
                            )
                        )
                    }
                    if (errors.noLastName) {
                        val binding = fragment._binding!! as SignUpFormBinding
                        binding.surnameField.setError(
                            fragment.getString(
                                R.string.feedback_required_field
                            )
                        )
                    }
                    if (errors.noEmail) {
                        val binding = fragment._binding!! as SignUpFormBinding
                        binding.nameField.setError(
                            fragment.getString(
                                R.string.feedback_required_field
                            )
                        )
                    }
                    // The policy error is shown through the fragment, not a text field.
                    if (errors.noPolicy) {
                        fragment.setCheckboxError(true)
                    }
                } else if (state is FeedbackViewState.ValidationErrors) {
                    // Only an invalid email is reported here, on the same field as noEmail above.
                    AppLoader.hide((fragment._binding!! as SignUpFormBinding).pbLoader, 3)
                    if (state.errors.noEmail) {
                        val binding = fragment._binding!! as SignUpFormBinding
                        binding.nameField.setError(
                            fragment.getString(
                                R.string.feedback_invalid_email
                            )
                        )
                    }
                }
            }
    }
}
