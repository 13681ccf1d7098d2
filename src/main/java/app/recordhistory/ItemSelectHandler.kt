/*
 * Navigates from the list fragment to the detail destination when a record history item is
 * selected, passing the item under the key "RecordEvent".
 */
package app.recordhistory

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.RecordHistory
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.main.RecordHistoryListFragment
import ru.valvaro.android.yanao.R

class ItemSelectHandler(
    private val fragment: RecordHistoryListFragment
): Function1<RecordHistory, Unit> {
    override fun invoke(history: RecordHistory) {
        // bundleOf throws for unsupported value types, so RecordHistory must be Parcelable or
        // Serializable.
        val result = bundleOf(
            "RecordEvent" to history
        )
        fragment.findNavController().navigate(
            R.id.action_recordHistoryListFragment_to_recordHistoryDetailFragment,
            result
        )
    }

}
