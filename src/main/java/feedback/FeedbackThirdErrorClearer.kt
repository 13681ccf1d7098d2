package feedback

import android.text.Editable
import app.ui.bindings.SignUpFormBinding

class FeedbackThirdErrorClearer(
    private val binding: SignUpFormBinding
) : (Editable) -> Unit {
    override fun invoke(s: Editable) {
        // Clears the passwordField error once its text changes.
        binding.passwordField.setError(null)
    }
}
