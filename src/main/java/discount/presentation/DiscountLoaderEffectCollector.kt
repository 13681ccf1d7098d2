/*
 * Applies each discount list state to the fragment: the initial state hides the loader, the empty
 * state shows it, and an Items state hands its paging data to the adapter.
 */
package discount.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_discount.presentation.main.DiscountListFragment
import ru.valvaro.android.feature_discount.presentation.main.DiscountListState

internal class DiscountLoaderEffectCollector<T>(
    private val fragment: DiscountListFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast lets the when branch on the generic value. Any value that is not a
        // DiscountListState throws ClassCastException.
        value as DiscountListState
        fragment.run {
            when (value) {
                DiscountListState.InitialState -> {
                    binding.loader.hide()
                }
                DiscountListState.EmptyState -> {
                    binding.loader.show()
                }
                is DiscountListState.Items -> {
                    getAdapter().submitData(value.itemList)
                }
            }
        }
    }
}
