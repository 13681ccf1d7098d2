package feedback

import android.text.Editable
import ru.valvaro.android.feature_user_support.databinding.FragmentUserSupportFeedbackBinding

class FeedbackSecondErrorClearer(
    private val binding: FragmentUserSupportFeedbackBinding
) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {

        // Clears the etMessage error once its text changes.
        binding.etMessage.setError(null)
    }
}
