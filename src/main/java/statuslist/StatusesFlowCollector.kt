/*
 * Collects StatusesListState values for StatusesListFragment, passing paged lists to the
 * fragment's adapter and switching its loader on or off.
 */
package statuslist

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListFragment
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListState

internal class StatusesFlowCollector(
    private val fragment: StatusesListFragment
) : FlowCollector<StatusesListState> {

    /**
     * NoData is ignored. A list goes to the adapter, Error hides progress, and Loading shows
     * progress.
     */
    override suspend fun emit(value: StatusesListState) {
        // NoData leaves the loader and the list as they are.
        if (value is StatusesListState.NoData) {

        } else if (value is StatusesListState.CertificatesStatusesList) {
            fragment.adapter.submitData(value.list)
        } else if (value is StatusesListState.Error) {
            fragment.hideLoader()
        } else if (value is StatusesListState.Loading) {
            fragment.showLoader()
        }
    }

}
