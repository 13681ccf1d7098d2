package feedback

import android.text.Editable
import ru.valvaro.android.feature_user_support.databinding.FragmentUserSupportFeedbackBinding

class FeedbackFifthErrorClearer(
    private val binding: FragmentUserSupportFeedbackBinding
) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {
        // Clears the etEmail error once its text changes.
        binding.etEmail.setError(null)
    }
}
