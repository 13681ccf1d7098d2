/*
 * Loads the PSU services for a filter screen and publishes them as screen state, plus one-off
 * effects for non-success results. Each event passes through handleAction. The two loading events
 * launch a coroutine on viewModelScope that sets EmptyListState, calls getPsuServices, then picks
 * a state and, where needed, an effect from the ApiResult variant. The synchronization event skips
 * the request and publishes the list it carries.
 */
package ru.valvaro.android.feature_services.presentation.filter

import androidx.lifecycle.viewModelScope
import app.services.args.FilterData
import mapper.FilterMapper
import app.services2.ServicesSource
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_services.domain.entity.PSUData
import timber.log.Timber

internal class ServicesFilterViewModel(
    private val useCase: ServicesSource,
    private val mapper: FilterMapper,
) : BaseViewModel<FilterListState, FilterEvent, FilterErrorState>() {

    /**
     * Before any event is handled, the screen starts with no data.
     */
    override fun createInitialState(): FilterListState {
        return FilterListState.NoDataState
    }

    override fun handleAction(action: FilterEvent) {
        when (action) {

            is FilterEvent.EmptyEvent -> {
                viewModelScope.launch {
                    // EmptyListState is set before the request, so the screen leaves its previous
                    // state before any result arrives.
                    updateState { FilterListState.EmptyListState }
                    Timber.tag("services_tag").d("all lists are loaded ")
                    val response = useCase.getPsuServices()
                    if (response is ApiResult.Success) {
                        // A null payload and a null list both become an empty list, which leads to
                        // NoDataState below.
                        val list: List<PSUData> = response.data?.list ?: emptyList()
                        val listForUser: List<FilterData> = list.map {
                            // Null fields become empty strings, so no item is dropped; for
                            // example, an item with id "7" and no name maps to FilterData("7",
                            // "").
                            FilterData(it.id ?: "", it.name ?: "")
                        }
                        // The raw list is tested, but it has the same size as listForUser because
                        // map keeps one entry per item.
                        if (list.isEmpty()) {
                            updateState { FilterListState.NoDataState }
                        } else {
                            updateState { FilterListState.ResultState(listForUser) }
                        }
                    } else if (response is ApiResult.Loading) {
                        updateState { FilterListState.NoDataState }
                        // A Loading result clears the list and emits ClearedState instead of
                        // showing an error.
                        setEffect(FilterErrorState.ClearedState)

                    } else if (response is ApiResult.Failure) {
                        updateState { FilterListState.NoDataState }
                        // Failure has no text to show, so the message is null.
                        setEffect(
                            FilterErrorState.MessageError(null)
                        )
                    } else if (response is ApiResult.HttpError) {
                        // When the error or its description is null, this emits the same
                        // MessageError(null) as Failure.
                        val httpError = response.error?.description
                        updateState { FilterListState.NoDataState }
                        setEffect(
                            FilterErrorState.MessageError(httpError)
                        )
                    } else if (response == ApiResult.Idle) {
                        // Idle is matched by equality. If no branch matches, the state stays
                        // EmptyListState and no effect is sent.
                        updateState { FilterListState.NoDataState }
                        setEffect(FilterErrorState.ReadyState)
                    }

                }
            }
            is FilterEvent.OnSynchronizedState -> {
                // The list is used as given, with no emptiness check, so an empty list yields
                // ResultState with no items rather than NoDataState.
                val list: List<FilterData> = action.psuIdList
                updateState { FilterListState.ResultState(list) }
            }

            is FilterEvent.LoadingEvent -> {
                // Runs the same steps as the EmptyEvent branch.
                viewModelScope.launch {
                    updateState { FilterListState.EmptyListState }
                    Timber.tag("services_tag").d("all lists are loaded ")
                    val response = useCase.getPsuServices()
                    if (response is ApiResult.Success) {
                        val list: List<PSUData> = response.data?.list ?: emptyList()
                        val listForUser: List<FilterData> = list.map {
                            FilterData(it.id ?: "", it.name ?: "")
                        }
                        if (list.isEmpty()) {
                            updateState { FilterListState.NoDataState }
                        } else {
                            updateState { FilterListState.ResultState(listForUser) }
                        }
                    } else if (response is ApiResult.Loading) {
                        updateState { FilterListState.NoDataState }
                        setEffect(FilterErrorState.ClearedState)

                    } else if (response is ApiResult.Failure) {
                        updateState { FilterListState.NoDataState }
                        setEffect(
                            FilterErrorState.MessageError(null)
                        )
                    } else if (response is ApiResult.HttpError) {
                        val httpError = response.error?.description
                        updateState { FilterListState.NoDataState }
                        setEffect(
                            FilterErrorState.MessageError(httpError)
                        )
                    } else if (response == ApiResult.Idle) {
                        updateState { FilterListState.NoDataState }
                        setEffect(FilterErrorState.ReadyState)
                    }

                }
            }
        }
    }

}
