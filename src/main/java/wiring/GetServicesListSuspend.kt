/*
 * Fetches paged sub-services for the request through the view model's use case and writes each
 * page snapshot into the view model's state. collectLatest cancels the block still running for an
 * older snapshot, and the call suspends until the flow ends or is cancelled.
 */
package wiring

import androidx.paging.cachedIn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.main.AvailableEventsViewModel as AvailableEventListViewModel

suspend fun GetServicesListSuspend(
    viewModel: AvailableEventListViewModel,
    request: SignUpEventRequest
) = coroutineScope {
    val flow = viewModel.useCase.getSubServices(request)
    // The cache is bound to this coroutineScope, so it lasts only as long as this call.
    val resultFlow = flow.cachedIn(this)
    resultFlow.collectLatest { data ->
        viewModel.needsReload = false
        // Only the list is replaced; the loading flag is left as it was
        viewModel.updateState {
            copy(list = data)
        }
    }
}
