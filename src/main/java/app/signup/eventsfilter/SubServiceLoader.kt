/*
 * Fetches sub-services for the filter, setting loading first while keeping the current items. A
 * non-null list becomes FilterData pairs of id and name. These pairs are applied through
 * ApplyFilterListLambda and also kept in subServices. Null data resets the query, and each other
 * ApiResult kind handled here calls its own view model method.
 */
package app.signup.eventsfilter

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterViewModel

suspend fun FilterViewModel.loadSubServices() : Unit {
    reduceState {
        FilterState.create(it.items, true)
    }
    useCase.getSubServiceName().also { resp->
        when (resp) {
            is ApiResult.Success->{
                val subServiceList = resp.data?.subServiceList
                if(subServiceList != null ){
                    subServiceList.map{
                        FilterData(
                            it.subServiceId ?: "", it.subServiceName ?: ""
                        )
                    }.also {
                        // State is reduced before subServices is assigned, and both get the same
                        // mapped list, so the shown and stored lists match.
                        reduceState(ApplyFilterListLambda(it))
                        subServices = it
                    }
                }else{
                    resetQuery()
                }
            }

            is ApiResult.HttpError->{
                setQuery(resp.error?.description)
            }

            is ApiResult.Failure->{
                onClearClicked()
            }

            is ApiResult.Loading->{
                resetFilterState()
            }

            is ApiResult.Idle->{
                showLoadingState()
            }
        }
    }
}
