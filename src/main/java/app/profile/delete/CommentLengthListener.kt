package app.profile.delete

import android.text.Editable
import ru.valvaro.android.feature_profile.databinding.FragmentProfileDeleteRequestBinding

/**
 * Length listener
 */
class CommentLengthListener(private val binding: FragmentProfileDeleteRequestBinding) : (Editable?) -> Unit {

    /**
     * Invoke
     */
    override operator fun invoke(text: Editable?) {

        // Show size
        binding.textCount.text = (text?.length ?: 0).toString()

        // Enable/disable submit button
        binding.btnRequestDelete.isEnabled = text?.isEmpty() != true
    }
}
