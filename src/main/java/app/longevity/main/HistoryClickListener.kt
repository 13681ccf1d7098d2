/*
 * Opens the longevity history screen with the given entries after the same 500 ms debounce as the
 * other listeners. LongevityStateCollector attaches it to the history status view only when the
 * list is non-empty, and it creates a new LongRef each time. Every status update therefore starts
 * a fresh debounce window.
 */
package app.longevity.main

import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_longevity.domain.entity.LongevityHistoryData
import ru.valvaro.android.feature_longevity.presentation.main.LongevityMainFragment
import ru.valvaro.android.yanao.R

class HistoryClickListener(
    private val clickState: Ref.LongRef,
    private val historyList: List<LongevityHistoryData>,
    private val fragment: LongevityMainFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val nowMs = SystemClock.uptimeMillis()
        if (nowMs <= (clickState.element + 500)) return
        clickState.element = SystemClock.uptimeMillis()
        // The entries are copied into an ArrayList so the bundle holds a Serializable list under
        // ARGS_HISTORY.
        fragment.findNavController().navigate(
            R.id.action_longevityMainFragment_to_longevityHistoryFragment,
            bundleOf("ARGS_HISTORY" to ArrayList(historyList))
        )
    }
}
