/*
 * Each tap that gets through the throttle goes to the description screen. Passing the record's
 * shortDescription in the bundle means that screen needs no second lookup of the record. The
 * LongRef is supplied from outside, so every listener built on the same instance shares one
 * last-click time with this one.
 */
package listeners

import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.RecordHistory
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.detail.RecordHistoryDetailFragment
import ru.valvaro.android.yanao.R

/**
 * Opens the record's description (its short description under "RecordDescription"); taps within
 * 500 ms of the last accepted one are dropped.
 */
class DescriptionClickListener(
    private val clickThrottle: Ref.LongRef,
    private val record: RecordHistory,
    private val fragment: RecordHistoryDetailFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The check is inclusive. With element at 1000, a tap at 1500 is dropped and a tap at 1501
        // goes through.
        if (SystemClock.uptimeMillis() <= clickThrottle.element + 500) return
        // The time is stored before navigating, so any further tap in the next 500 ms is already
        // refused.
        clickThrottle.element = SystemClock.uptimeMillis()
        fragment.findNavController().navigate(
            R.id.action_recordHistoryDetailFragment_to_recordHistoryDetailDescriptionFragment,
            bundleOf("RecordDescription" to record.shortDescription)
        )
    }
}
