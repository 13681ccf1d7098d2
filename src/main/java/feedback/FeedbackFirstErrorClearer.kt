package feedback

import android.text.Editable
import app.ui.bindings.SignUpFormBinding

class FeedbackFirstErrorClearer(
    private val binding: SignUpFormBinding
) : (Editable) -> Unit {
    override fun invoke(s: Editable) {

        // Clears the repeatPasswordField error once its text changes.
        binding.repeatPasswordField.setError(null)
    }
}
