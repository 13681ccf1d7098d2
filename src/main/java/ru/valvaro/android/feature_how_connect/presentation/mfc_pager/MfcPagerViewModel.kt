/*
 * Turns a LoadOffices action into a repository fetch and maps the result to state and effects.
 * handleAction launches a coroutine in viewModelScope, sets the loading state, then awaits
 * getOffices. A Success with data yields Offices, and every other handled outcome sends an effect
 * and falls back to Empty. Each action starts a new coroutine.
 */
package ru.valvaro.android.feature_how_connect.presentation.mfc_pager

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import sysalin.data.SysaLinRepository
import kotlinx.coroutines.launch
import network.result.ApiResult

class MfcPagerViewModel(private val repository: SysaLinRepository) :
    BaseViewModel<MfcPagerState, MfcPagerAction, MfcPagerEffect>() {

    /**
     * Empty stays the state until a LoadOffices action arrives.
     */
    override fun createInitialState(): MfcPagerState = MfcPagerState.Empty

    override fun handleAction(action: MfcPagerAction) {
        when (action) {
            is MfcPagerAction.LoadOffices -> {
                viewModelScope.launch {
                    // Set before the suspend call so collectors see loading while getOffices runs.
                    updateState { MfcPagerState.LoadingState }

                    when (val offices = repository.getOffices()) {
                        is ApiResult.Success -> {
                            // A Success with null data is treated like a failure: an error effect
                            // with no message, then Empty.
                            offices.data?.let { data ->
                                updateState { MfcPagerState.Offices(data) }
                            } ?: run {
                                sendEffect(MfcPagerEffect.Error(null))
                                updateState { MfcPagerState.Empty }
                            }
                        }

                        is ApiResult.HttpError -> {
                            // The message is null when either the error body or its description is
                            // null.
                            sendEffect(MfcPagerEffect.Error(offices.error?.description))
                            updateState { MfcPagerState.Empty }
                        }

                        is ApiResult.Failure -> {
                            sendEffect(MfcPagerEffect.Error(null))
                            updateState { MfcPagerState.Empty }
                        }

                        // A Loading result is passed on as a Loading effect while the state goes
                        // back to Empty.
                        ApiResult.Loading -> {
                            sendEffect(MfcPagerEffect.Loading)
                            updateState { MfcPagerState.Empty }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}
