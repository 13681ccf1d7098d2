/*
 * Collects HistoryState values for the library card history fragment. Each History state is logged
 * under the Paging3 tag, and its paging data is passed to the fragment's adapter.
 */
package quavovan

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import ru.valvaro.android.feature_library_card.presentation.history.HistoryState
import ru.valvaro.android.feature_library_card.presentation.history.LibraryCardHistoryFragment

class HistoryUiStateCollector(val fragment: LibraryCardHistoryFragment) :
    FlowCollector<HistoryState> {

    /**
     * Only History is acted on; every other state is ignored by this collector.
     */
    override suspend fun emit(value: HistoryState) {
        if (value is HistoryState.History) {
            val logger = AppLogger.tree.apply {
                tag("Paging3")
            }
            logger.log("state ->  $value")
            // submitData suspends while this PagingData is presented, so emit does not return at
            // once.
            fragment.adapter.submitData(value.history)
        }
    }
}
