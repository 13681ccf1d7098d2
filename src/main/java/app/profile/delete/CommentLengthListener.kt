package app.profile.delete

import android.text.Editable
import app.binding.main.SearchListBinding

/**
 * Length listener
 */
class CommentLengthListener(private val binding: SearchListBinding) : (Editable?) -> Unit {

    /**
     * Invoke
     */
    override operator fun invoke(text: Editable?) {

        // Show size
        binding.titleText.text = (text?.length ?: 0).toString()

        // Enable/disable submit button
        binding.secondButton.isEnabled = text?.isEmpty() != true
    }
}
