package feedback

import android.text.Editable
import ru.valvaro.android.feature_user_support.databinding.FragmentUserSupportFeedbackBinding

class FeedbackFirstErrorClearer(
    private val binding: FragmentUserSupportFeedbackBinding
) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {

        // Clears the etSubject error once its text changes.
        binding.etSubject.setError(null)
    }
}
