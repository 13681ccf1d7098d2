package statuslist

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListFragment
import ru.valvaro.android.feature_certificates.presentation.details.statuses.StatusesListState

internal class StatusesFlowCollector(
    private val fragment: StatusesListFragment
) : FlowCollector<StatusesListState> {

    /**
     * Idle is ignored. Refresh hides progress, Action forwards its event to the view model, and
     * Loading shows progress.
     */
    override suspend fun emit(value: StatusesListState) {
        if (value is StatusesListState.Idle) {

        } else if (value is StatusesListState.Refresh) {
            fragment.hideProgress()
        } else if (value is StatusesListState.Action) {
            fragment.viewModel().handle(value.event)
        } else if (value is StatusesListState.Loading) {
            fragment.showProgress()
        }
    }

}
