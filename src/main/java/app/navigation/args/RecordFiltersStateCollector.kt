/*
 * Draws each RecordFiltersState on the record filters screen. It syncs the loader with the loading
 * flag, then shows either an empty placeholder or the filter list when services are present.
 */
package app.navigation.args

import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.RecordFiltersFragment

class RecordFiltersStateCollector<T>(val fragment: RecordFiltersFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val state = value as RecordFiltersState

        val binding = fragment.binding

        // This runs on every emission, before the services check, so the loader follows the flag
        // even when services is still null.
        binding.loader.initForce(state.loading)
        // A null services list means no result yet; in that case only the loader changes.
        state.services?.let {
            if (it.isEmpty()) {
                binding.loader.hide()
                binding.layNoData.root.isVisible = true
            } else {
                binding.loader.hide()
                binding.layNoData.root.isGone = true

                // The items must be stored in the shared view model before they are read back. The
                // adapter receives the list the view model returns for this record type, not the
                // raw services.
                fragment.sharedViewModel.setRecordFilterItems(it, fragment.recordType)
                fragment.filterAdapter.applyFilter(
                    fragment.sharedViewModel.getRecordFilters(fragment.recordType),
                    fragment.recordType,
                )
            }
        }
    }
}
