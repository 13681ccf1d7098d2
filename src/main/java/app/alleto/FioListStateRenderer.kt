package app.alleto

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.fio_list.CardsFioListFragment

/**
 * Shows the owners of the list state in the fragment's list.
 */
class FioListStateRenderer(private val fragment: CardsFioListFragment) : FlowCollector<AlleToState> {
    override suspend fun emit(value: AlleToState) {
        if (fragment.binding.listOwners.adapter == null) {
            fragment.binding.listOwners.adapter = fragment.adapter
        }
        fragment.adapter.submitList(value.fioList)
    }
}
