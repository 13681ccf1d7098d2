/*
 * Collects debt UI states: a Debts state hands its paging data to the fragment's adapter, which is
 * skipped when the adapter is null, and Loading does nothing.
 */
package selmeren

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_library_card.presentation.debt.DebtState
import ru.valvaro.android.feature_library_card.presentation.debt.LibraryCardDebtListFragment

class DebtUiStateConsumer(
    private val fragment: LibraryCardDebtListFragment
) : FlowCollector<DebtState> {
    override suspend fun emit(value: DebtState) {
        when (value) {
            is DebtState.Debts -> { fragment.debtAdapter?.submitData(value.list) }
            is DebtState.Loading -> Unit
        }
    }
}
