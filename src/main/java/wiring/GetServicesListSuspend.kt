package wiring

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.main.AvailableEventsViewModel as AvailableEventListViewModel

suspend fun GetServicesListSuspend(
    viewModel: AvailableEventListViewModel,
    request: SignUpEventRequest
) {
    val flow = viewModel.useCase.getSubServices(request)
    val resultFlow = flow.cachedIn(viewModel.viewModelScope)
    // Every emission clears needsReload before the new paged data replaces the list in state.
    resultFlow.collectLatest { data ->
        viewModel.needsReload = false
        // Only the list is replaced; the loading flag is left as it was
        viewModel.reduceState { state ->
            state.copy(list = data)
        }
    }
}
