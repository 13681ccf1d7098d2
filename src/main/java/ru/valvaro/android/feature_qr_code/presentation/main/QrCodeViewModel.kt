/*
 * Turns a LoadRequested action into one QR code fetch and maps the returned ApiResult onto screen
 * state and one-shot effects. The screen starts idle and moves to loading before the request. It
 * then ends in QrCode, NoData, Empty or Idle depending on the result.
 */
package ru.valvaro.android.feature_qr_code.presentation.main

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.result.ApiResult
import app.qrcode.QrCodeFetcher

class QrCodeViewModel(
    private val useCase: QrCodeFetcher,
) : BaseViewModel<QrCodeState, QrCodeAction, QrCodeEffect>() {
    
    override fun createInitialState(): QrCodeState = QrCodeState.IdleState
    
    /**
     * All side-effects are emitted via [BaseViewModel.sendEffect],
     * each before the matching state update done via [updateState].
     */
    override fun handleAction(action: QrCodeAction) {
        // The fetch runs on Dispatchers.IO inside viewModelScope, so clearing the view model
        // cancels it.
        when (action) {
            is QrCodeAction.LoadRequested -> viewModelScope.launch(Dispatchers.IO) {
                updateState(SetLoadingState)
                when (val result = useCase.fetchQrCode()) {
                    is ApiResult.Success -> result.data?.let { response ->
                        updateState { QrCodeState.QrCode(response) }
                    } ?: run {
                        // A Success without data is treated as an unexpected error, and the screen
                        // returns to idle.
                        sendEffect(QrCodeEffect.ErrorUnexpected())
                        updateState(ResetIdleState)
                    }
                    
                    is ApiResult.HttpError -> {
                        // Codes 403 and 418 go to NoData with no effect; any other code, such as
                        // 500, shows the error description and goes idle.
                        if (result.code == 418 || result.code == 403) {
                            updateState(SetNoDataState)
                        } else {
                            sendEffect(QrCodeEffect.Error(result.error?.description))
                            updateState(SetIdleState)
                        }
                    }
                    
                    is ApiResult.Failure -> {
                        sendEffect(QrCodeEffect.Error(null))
                        // Returns the screen to idle.
                        updateState(SetIdleState)
                    }
					
					is ApiResult.Idle -> {
						// An Idle result is reported as unauthorized and leaves the screen empty.
						sendEffect(QrCodeEffect.ShowUnauthorized)
						updateState(SetEmptyState)
					}
					
					is ApiResult.Loading -> {
						// A Loading result is reported as a network error; ClearEmptyState also
						// yields EmptyState.
						sendEffect(QrCodeEffect.ShowNetworkError)
						updateState(ClearEmptyState)
					}
                }
            }
        }
    }
    
    private companion object
    
}
