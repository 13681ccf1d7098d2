/*
 * Collects list states and updates the filter screen. LoadingState does nothing, EmptyListState
 * shows the loader, NoDataState shows the no-data view, and ResultState hides both, hands the list
 * to viewModel.displayMode and shows or hides the selector row with the checked item's name.
 * Emissions of another type fail the cast.
 */
package app.services.args

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.core_ui.listeners.ClickListener
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_services.presentation.filter.FilterListState
import ru.valvaro.android.feature_services.presentation.filter.ServicesFilterFragment

class ServicesFilterStateObserver<T>(
    private val fragment: ServicesFilterFragment,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val state = value as FilterListState
        when (state) {
            FilterListState.LoadingState -> {}
            FilterListState.EmptyListState -> {
                val binding = fragment.binding
                // Skips the loader while the pull-to-refresh indicator is already showing, so no
                // second spinner appears.
                if (binding.refresherServicesFilter.isRefreshing.not()) {
                    binding.loader.show(animated = true)
                }
            }
            FilterListState.NoDataState -> {
                fragment.setNoDataVisible(true)
            }
            is FilterListState.ResultState -> {
                fragment.hideLoader()
                fragment.setNoDataVisible(false)
                val binding = fragment.binding
                val items = state.psuList
                val container = binding.layPSU
                val panel = binding.dividerPSU
                // A null or empty list hides the selector row and its divider instead.
                if (items != null && items.isNotEmpty()) {
                    fragment.viewModel.displayMode.value = items
                    // Clearing first drops the listener of an earlier result before
                    // ClickListener(6, fragment) is attached.
                    container.setOnClickListener(null)
                    container.setOnClickListener(ClickListener(6, fragment))
                    container.isVisible = true
                    container.isEnabled = true
                    panel.isVisible = true
                    // Shows the trimmed name of the first checked item, e.g. " Name " becomes
                    // "Name"; with none checked the label is hidden.
                    val item = items.firstOrNull { item -> item.isChecked }
                    val shown = item?.name
                    with(binding.textSelectedPSU) {
                        shown?.let {
                            text = it.trim()
                            isVisible = true
                        } ?: run {
                            isGone = true
                        }
                    }
                } else {
                    container.isGone = true
                    panel.isGone = true
                }
            }
        }
    }
}
