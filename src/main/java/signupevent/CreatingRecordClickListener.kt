/*
 * On a throttled click, opens the record-creation screen for the chosen sub-service, passing its
 * psuId and subServiceId as string arguments in a Bundle built from an intermediate map.
 */
package signupevent

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SubService
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.detail.AvailableEventDetailFragment
import ru.valvaro.android.yanao.R

class CreatingRecordClickListener(
    private val clickThrottle: Ref.LongRef,
    private val service: SubService,
    private val fragment: AvailableEventDetailFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (SystemClock.uptimeMillis() > clickThrottle.element + 500) {
            clickThrottle.element = SystemClock.uptimeMillis()
            val navController = fragment.findNavController()
            val psuId = service.psuId
            val subServiceId = service.subServiceId
            // Arguments of the creating-record screen
            val arguments = HashMap<String, Any?>()
            arguments["psuId"] = psuId
            arguments["subServiceId"] = subServiceId
            val bundle = Bundle()
            // Both keys were put into the map just above, so both checks pass and each id is
            // always written, as a null string when the id is null.
            if (arguments.containsKey("psuId")) {
                // The as String? cast throws ClassCastException if the stored id is not a String.
                bundle.putString("psuId", arguments["psuId"] as String?)
            }
            if (arguments.containsKey("subServiceId")) {
                bundle.putString("subServiceId", arguments["subServiceId"] as String?)
            }
            navController.navigate(
                R.id.action_availableEventDetailFragment_to_creatingRecordFragment2, bundle, null
            )
        }
    }
}
