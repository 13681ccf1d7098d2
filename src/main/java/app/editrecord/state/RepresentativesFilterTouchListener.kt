/*
 * Touch callback for the representatives field; on ACTION_UP it asks the fragment to open the
 * REPRESENTATIVES filter, titled with its string resource.
 */
package app.editrecord.state

import android.view.MotionEvent
import android.view.View
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main.EditRecordFragment
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import ru.valvaro.android.yanao.R

class RepresentativesFilterTouchListener(val fragment: EditRecordFragment) : Function2<View, MotionEvent, Unit> {
    override fun invoke(v: View, event: MotionEvent) {
        // Down and move events pass through unhandled, so the filter opens once per completed tap.
        if (event.action == MotionEvent.ACTION_UP) {
            val filter = RecordTypeFilter.REPRESENTATIVES
            fragment.openFilterIfReady(
                fragment.getString(R.string.sign_up_representatives), filter
            )
        }
    }
}
