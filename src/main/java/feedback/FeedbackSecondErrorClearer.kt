package feedback

import android.text.Editable
import app.ui.bindings.SignUpFormBinding

class FeedbackSecondErrorClearer(
    private val binding: SignUpFormBinding
) : (Editable) -> Unit {
    override fun invoke(s: Editable) {

        // Clears the emailField error once its text changes.
        binding.emailField.setError(null)
    }
}
