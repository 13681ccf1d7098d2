/*
 * On a throttled click, gathers the feedback form into one OnSendFeedback action and hands it to
 * the fragment's view model; no checking of the values happens here.
 */
package feedback

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_user_support.presentation.feedback.FeedbackAction
import ru.valvaro.android.feature_user_support.presentation.feedback.UserSupportFeedbackFragment
import ru.valvaro.android.yanao.R

class FeedbackSubmitClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: UserSupportFeedbackFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (SystemClock.uptimeMillis() > clickThrottle.element + 500) {
            clickThrottle.element = SystemClock.uptimeMillis()
            // The order is header string, subject, message, first name, last name, middle name,
            // email and agreement state; the field texts are passed as the getText() results, not
            // converted to strings.
            fragment.feedbackViewModel.sendAction(
                FeedbackAction.OnSendFeedback(
                    fragment.getString(R.string.feedback_request_header),
                    fragment.binding.etSubject.getText(),
                    fragment.binding.etMessage.getText(),
                    fragment.binding.etName.getText(),
                    fragment.binding.etLastName.getText(),
                    fragment.binding.etMiddleName.getText(),
                    fragment.binding.etEmail.getText(),
                    fragment.binding.cbAgreement.isChecked
                )
            )
        }
    }
}
