package app.signup.eventsfilter

import kotlinx.coroutines.CoroutineScope
import network.result.ApiResult
import ru.valvaro.android.core_network.model.ErrorResponse
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.OrganisationResponse
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterViewModel as AvailableEventsFilterListViewModel

/**
 * Coroutine body that loads the list of service types.
 *
 * It marks the state as loading, requests the list through the use case and, on success,
 * maps the organisation's PSU list to [FilterData] items, puts them into the state and keeps
 * them in the view model. Other results are passed to the view model's handlers.
 */
internal class TypeServiceListLoader(private val parent: AvailableEventsFilterListViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Keeps the current items while the loading flag is set, so the list stays visible during
        // the request.
        parent.reduceState {
            FilterState.create(it.items, true)
        }
        val result = parent.useCase.getOrganisation()
        when (result) {
            is ApiResult.Success -> {
                val response: OrganisationResponse? = result.data
                val psuList = response?.psuList
                if (psuList != null) {
                    // Null ids and names become empty strings, so several items can share the id
                    // "".
                    val filterItems: List<FilterData> = psuList.map { psu ->
                        FilterData(
                            psu.psuId ?: "",
                            psu.psuName ?: "",
                        )
                    }
                    parent.reduceState {
                        FilterState.create(filterItems, false)
                    }
                    // The view model keeps the same list that was just put into the state.
                    parent.organizations = filterItems
                } else {
                    parent.reduceState {
                        FilterState.create(it.items, false)
                    }
                }
            }

            is ApiResult.HttpError -> {
                val error: ErrorResponse? = result.error
                // The description may be null, and null is passed on as it is.
                parent.setQuery(error?.description)
            }

            is ApiResult.Failure -> {
                parent.onClearClicked()
            }

            is ApiResult.Loading -> {
                parent.resetFilterState()
            }

            is ApiResult.Idle -> {
                parent.showLoadingState()
            }
        }
    }
}
