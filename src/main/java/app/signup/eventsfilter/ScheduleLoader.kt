/*
 * Fetches the days of the week for the filter. It sets loading first while keeping the current
 * items, then passes non-null data to reduceState through DaysWeekMapper. Null data resets the
 * query, and HttpError, Failure, Loading and Idle each call their own view model method.
 */
package app.signup.eventsfilter

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterViewModel

suspend fun FilterViewModel.loadSchedule(){
    reduceState { FilterState.create(it.items,true) }
    useCase.getDaysOfWeek().also {resp->
        if(resp is ApiResult.Success){
            val days = resp.data
            if(days != null){
                reduceState(DaysWeekMapper(days))
            }else{
                resetQuery()
            }
        }else if(resp is ApiResult.HttpError){
            setQuery(resp.error?.description)
        }else if(resp is ApiResult.Failure){
            onClearClicked()
        }else if(resp is ApiResult.Loading){
            resetFilterState()
        }else if(resp is ApiResult.Idle){
            showLoadingState()
        }
    }
}
