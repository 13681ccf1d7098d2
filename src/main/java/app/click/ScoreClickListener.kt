/*
 * Debounced click handler that pops the back stack of the given fragment's navigation controller;
 * listeners sharing one Ref.LongRef also share one 500 ms window.
 */
package app.click

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_service_history.presentation.score.ServiceHistoryScoreFragment

class ScoreClickListener(
    private val clickTimer: Ref.LongRef,
    private val fragment: ServiceHistoryScoreFragment
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks within 500 ms of the last accepted one are ignored
        val currentTime = SystemClock.uptimeMillis()
        val delay = clickTimer.element + 500
        if (currentTime <= delay) return

        clickTimer.element = SystemClock.uptimeMillis()
        fragment.findNavController().navigateUp()
    }
}
