package feedback

import android.text.Editable
import ru.valvaro.android.feature_user_support.databinding.FragmentUserSupportFeedbackBinding

class FeedbackFourthErrorClearer(
    private val binding: FragmentUserSupportFeedbackBinding
) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {
        // Clears the etLastName error once its text changes.
        binding.etLastName.setError(null)
    }
}
