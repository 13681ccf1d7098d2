package wiring

import androidx.lifecycle.viewModelScope
import app.support.h
import app.support.q
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.main.AvailableEventListViewModel

suspend fun GetServicesListSuspend(
    viewModel: AvailableEventListViewModel,
    request: SignUpEventRequest
) {
    val flow = viewModel.useCase.invoke(request)
    val resultFlow = flow.h(viewModel.viewModelScope)
    // Every emission clears needsReload before the new paged data replaces the list in state.
    resultFlow.q { data ->
        viewModel.needsReload = false
        // Only the list is replaced; the loading flag is left as it was
        viewModel.updateState { state ->
            state.copy(list = data)
        }
    }
}
