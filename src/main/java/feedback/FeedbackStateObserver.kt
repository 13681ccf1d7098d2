/*
 * Renders each feedback view state collected from a flow onto the fragment's binding. Idle and
 * Sending only toggle the loader, Sent confirms with a toast and leaves the screen, and the two
 * error states hide the loader and mark the offending fields. Field errors are only set here,
 * never cleared; the text-change clearers such as FeedbackFirstErrorClearer remove them as the
 * user types.
 */
package feedback

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import ru.valvaro.android.feature_user_support.presentation.feedback.FeedbackViewState
import ru.valvaro.android.feature_user_support.presentation.feedback.UserSupportFeedbackFragment
import ru.valvaro.android.yanao.R

class FeedbackStateObserver(private val fragment: UserSupportFeedbackFragment) :
    FlowCollector<FeedbackViewState> {
    override suspend fun emit(state: FeedbackViewState) {
        AppLogger.setTag("TestUserSupport")
        AppLogger.d("render $state")
            // Idle, Sending and Sent are compared by equality, while ErrorData and Validation are
            // matched by type because they carry an errors payload; a state matching none of these
            // does nothing beyond the log line.
            if (state == FeedbackViewState.Idle) {
                fragment.binding.loader.hide()
            } else if (state == FeedbackViewState.Sending) {
                fragment.binding.loader.show()
            } else {
                // The loader is not hidden on success; popBackStack takes the user off this screen
                // right after the toast.
                if (state == FeedbackViewState.Sent) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.feedback_send_successful),
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.findNavController().popBackStack()
                } else if (state is FeedbackViewState.ErrorData) {
                    fragment.binding.loader.hide()
                    val errors = state.errors
                    // Each flag is checked independently, so several fields can be marked at once,
                    // all with the same required-field text.
                    if (errors.isSubjectError) {
                        val binding = fragment.binding
                        binding.etSubject.setError(
                            fragment.getString(
                                R.string.feedback_required_field
                            )
                        )
                    }
                    if (errors.isMessageError) {
                        val binding = fragment.binding
                        binding.etMessage.setError(
                            fragment.getString(
                                R.string.feedback_required_field
                            )
                        )
                    }
                    if (errors.isFirstNameError) {
                        val binding = fragment.binding
                        binding.etName.setError(
                            fragment.getString(
                                R.string.feedback_required_field
                            )
                        )
                    }
                    if (errors.isLastNameError) {
                        val binding = fragment.binding
                        binding.etLastName.setError(
                            fragment.getString(
                                R.string.feedback_required_field
                            )
                        )
                    }
                    if (errors.isEmailError) {
                        val binding = fragment.binding
                        binding.etEmail.setError(
                            fragment.getString(
                                R.string.feedback_required_field
                            )
                        )
                    }
                    // The policy checkbox is flagged through the fragment rather than through
                    // setError on a text field.
                    if (errors.isPolicyError) {
                        fragment.setCheckboxError(true)
                    }
                } else if (state is FeedbackViewState.Validation) {
                    // Only an invalid email is reported here, on the same field as isEmailError above.
                    fragment.binding.loader.hide()
                    // Uses the invalid-email text instead of the required-field text, replacing
                    // any earlier error on etEmail.
                    if (state.errors.isEmailError) {
                        val binding = fragment.binding
                        binding.etEmail.setError(
                            fragment.getString(
                                R.string.feedback_invalid_email
                            )
                        )
                    }
                }
            }
    }
}
