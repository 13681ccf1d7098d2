package feedback

import android.text.Editable
import ru.valvaro.android.feature_user_support.databinding.FragmentUserSupportFeedbackBinding

class FeedbackThirdErrorClearer(
    private val binding: FragmentUserSupportFeedbackBinding
) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {
        // Clears the etName error once its text changes.
        binding.etName.setError(null)
    }
}
