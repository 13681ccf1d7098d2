/*
 * Starts a paged load of services for the given filters in the view model's scope, caching the
 * paging stream in that coroutine and setting each emitted page set as the Services state.
 */
package ru.valvaro.android.feature_services.presentation.main

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_services.domain.entity.PaginationData
import ru.valvaro.android.feature_services.domain.entity.ServicesFilterData
import ru.valvaro.android.feature_services.domain.entity.ServicesListRequest

fun ServicesListViewModel.getServicesList(filters: ServicesFilterData) {
    // Cancelling the previous job first keeps only one collection alive, so an older filter set
    // cannot overwrite newer results.
    servicesJob?.cancel()
    servicesJob = viewModelScope.launch {

        val pagingData = PaginationData(0, 0)
        val request = ServicesListRequest(filters, pagingData)

        useCase
            .getServices(request)
            .cachedIn(this)
            .collectLatest { list ->
                needsLoad = false
                setState { ServicesListState.Services(list = list) }
            }
    }
}
