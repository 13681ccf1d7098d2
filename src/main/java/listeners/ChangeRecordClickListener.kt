package listeners

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import app.recordhistory2.ActionRecordHistoryDetailToEditRecordArgs
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.RecordHistory
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.detail.RecordHistoryDetailFragment

/**
 * Opens the edit screen of the record (its registration, sub-service, organisation and person);
 * taps within 500 ms of the last accepted one are dropped.
 */
class ChangeRecordClickListener(
    private val clickThrottle: Ref.LongRef,
    private val record: RecordHistory,
    private val fragment: RecordHistoryDetailFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (SystemClock.uptimeMillis() <= clickThrottle.element + 500) return
        clickThrottle.element = SystemClock.uptimeMillis()
        fragment.findNavController().navigate(
            ActionRecordHistoryDetailToEditRecordArgs(
                (record.registrationId ?: 0).toLong(),
                record.subServiceId,
                record.psuId,
                (record.persId ?: 0).toLong()
            )
        )
    }
}
