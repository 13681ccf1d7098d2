/*
 * On a throttled click, opens the event description screen and passes the service's short
 * description to it in a bundle.
 */
package signupevent

import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SubService
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.detail.AvailableEventDetailFragment
import ru.valvaro.android.yanao.R

class AvailableEventDescriptionClickListener(
    private val clickThrottle: Ref.LongRef,
    private val service: SubService,
    private val fragment: AvailableEventDetailFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Shares its 500 ms window with any listener given the same LongRef, so a tap here right
        // after another accepted tap is dropped.
        if (SystemClock.uptimeMillis() > clickThrottle.element + 500) {
            clickThrottle.element = SystemClock.uptimeMillis()
            // The destination must read the text under the key AvailableEventDescription.
            fragment.findNavController().navigate(
                R.id.action_availableEventDetailFragment_to_availableEventDetailDescriptionFragment, bundleOf(
                    "AvailableEventDescription" to
                            service.shortDescription
                ), null
            )
        }
    }

}
