package app.profile.delete

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestFragment

/**
 * Click listener on back button in toolbar
 *
 * @property clickThrottle time of the last handled click
 */
class NavigateUpClickListener(private val clickThrottle: Ref.LongRef, private val fragment: DeleteRequestFragment) : View.OnClickListener {

    /**
     * On click
     */
    override fun onClick(view: View) {

        // Delay
        if (SystemClock.uptimeMillis() <= clickThrottle.element + 500)
            // A second tap within 500 ms is ignored, so a double tap cannot pop two screens.
            return
        clickThrottle.element = SystemClock.uptimeMillis()

        // Navigate to the previous screen
        fragment.findNavController().navigateUp()
    }
}
