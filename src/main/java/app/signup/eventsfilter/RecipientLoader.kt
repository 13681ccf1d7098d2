/*
 * Fetches recipients and passes a non-null recipients list to reduceState through
 * RecipientsMapper, while a null list resets the query. It does not set loading first, so the
 * loading flag keeps its prior value. Other ApiResult kinds each call their own view model method.
 */
package app.signup.eventsfilter

import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterViewModel

suspend fun FilterViewModel.loadRecipient(){
    useCase.getRecipient().also {resp->
        if(resp is ApiResult.Success){
            val recipientsList = resp.data?.recipientsList
            if(recipientsList != null){
                reduceState(
                    RecipientsMapper(recipientsList)
                )
            }else{
                resetQuery()
            }
        }else if(resp is ApiResult.Loading){
            resetFilterState()
        }else if(resp is ApiResult.HttpError){
            setQuery(resp.error?.description)
        }else if(resp is ApiResult.Failure){
            onClearClicked()
        }else if(resp is ApiResult.Idle){
            showLoadingState()
        }
    }
}
