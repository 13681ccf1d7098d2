/*
 * A function object that calls retry on the fragment's filter view model when invoked.
 */
package app.servicehistory

import ru.valvaro.android.feature_service_history.presentation.list_filter.ServiceHistoryFilterListFragment

class FilterRetryAction(
    private val fragment: ServiceHistoryFilterListFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.getFilterViewModel().retry()
    }
}
