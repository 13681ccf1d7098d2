package ru.valvaro.android.feature_service_history.presentation.list_filter

import androidx.lifecycle.viewModelScope
import app.servicehistory.GetExecutorListCoroutine
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuNameResponse
import ru.valvaro.android.feature_service_history.utils.TypeFilter
import valralin.ServiceHistoryDataSource

/**
 * Loads the values of one service history filter (the typeFilter the screen was opened for):
 * executors (psu/psu/list/made), services and sub-services (both psu/services/list/made) or
 * service types (psu/type/list).
 */
class ServiceHistoryFilterListViewModel(
    val useCase: ServiceHistoryDataSource,
) : BaseViewModel<FilterState, FilterAction, FilterEffect>() {

    var typeFilter: TypeFilter? = null

    override fun createInitialState(): FilterState = FilterState.Loading

    override fun handleAction(action: FilterAction) {
        when (action) {
            FilterAction.Load -> viewModelScope.launch {
                when (typeFilter) {
                    TypeFilter.EXECUTOR -> GetExecutorListCoroutine(this@ServiceHistoryFilterListViewModel)()
                    TypeFilter.SERVICE, TypeFilter.SUBSERVICE -> getServiceName()
                    TypeFilter.TYPESERVICE -> getTypeServiceList()
                    null -> setState { FilterState.ServicesHistory(emptyList()) }
                }
            }
        }
    }

    fun retry() = sendAction(FilterAction.Load)

    /**
     * A response without a list counts as no connection, as for the service types.
     */
    fun onNamesLoaded(data: PsuNameResponse?) {
        val list = data?.list
        if (list == null) {
            reduceState(SetErrorStateReducer())
            showLoading(FilterEffect.ShowLoading)
        } else reduceState(ServiceNamesListReducer(list))
    }

    /**
     * The server's refusal: the list ends in Error and the message (may be null) is shown.
     */
    fun search(message: String?) {
        reduceState(SetErrorStateReducer())
        sendEffect(FilterEffect.Error(message))
    }

    /**
     * A failed request: an error without a message.
     */
    fun onRefresh() = search(null)

    fun showLoading(effect: FilterEffect) = sendEffect(effect)
}
