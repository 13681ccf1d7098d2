/*
 * Row click listener that passes its ServiceHistory to the adapter's onDetailClick callback. It
 * skips clicks within 500 ms of the last accepted one, which is stored in the LongRef.
 */
package ui.history

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory

class DetailClick(
    private val clickGate: Ref.LongRef,
    private val adapter: ServiceHistoryAdapter,
    private val history: ServiceHistory,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the previous one
        if (currentTime <= clickGate.element + 500) return
        clickGate.element = SystemClock.uptimeMillis()
        adapter.onDetailClick(history)
    }
}
