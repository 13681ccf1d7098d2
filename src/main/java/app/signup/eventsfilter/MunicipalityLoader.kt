/*
 * Fetches municipalities for the filter list. It first marks the state as loading while keeping
 * its current items. A successful response is mapped into FilterData pairs of code text and name,
 * which reach reduceState through FilterListUpdateLambda. A success with null data resets the
 * query, and each other ApiResult kind calls its own view model method.
 */
package app.signup.eventsfilter

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterViewModel

suspend fun FilterViewModel.loadMunicipality(){
    reduceState {
        FilterState.create(it.items,true)
    }
    useCase.getMunicipalities().also { resp->
        if(resp is ApiResult.Success) {
            val municipalities = resp.data
            if(municipalities != null) {
                reduceState(
                    FilterListUpdateLambda(
                        municipalities.map {
                            FilterData(
                                it.code.toString(),
                                it.name ?: ""
                            )
                        }
                    )
                )
            }else{
                resetQuery()
            }
        }else if(resp is ApiResult.Loading) {
            resetFilterState()
        }else if(resp is ApiResult.HttpError){
            setQuery(resp.error?.description)
        }else if(resp is ApiResult.Failure){
            onClearClicked()
        }else if(resp is ApiResult.Idle) {
            showLoadingState()
        }
    }
}
