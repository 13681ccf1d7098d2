/*
 * Turns a partners-loading action into a paged stream of partner details and publishes each
 * emitted page snapshot as view state. Each load cancels the previous one, resets state, and then
 * starts an IO coroutine that requests partners using the action's mir flag. The coroutine pushes
 * every emission as Items and falls back to InitialState when the stream ends. The job field keeps
 * one load running at a time.
 */
package ru.valvaro.android.feature_discount.presentation.main

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.ui.base.BaseAction
import app.ui.base.ViewEffect
import app.ui.base.BaseViewModel
import discount2.PartnerDetailSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_discount.domain.entity.PartnersRequest
import kotlinx.coroutines.Dispatchers

class DiscountViewModel(private val useCase: PartnerDetailSource) : BaseViewModel<DiscountListState, BaseAction, ViewEffect>() {
    override fun createInitialState(): DiscountListState {
        return DiscountListState.InitialState
    }

    override fun handleAction(action: BaseAction) {
        action as DiscountListAction
        when (action) {
            is DiscountListAction.OnPartnersLoading -> {
                // Stopping the older collection keeps a stale stream from overwriting state
                // produced for the newer request.
                if (job?.isActive == true) job?.cancel()

                updateState(ResetStateReducer)

                job = viewModelScope.launch(Dispatchers.IO) {
                    val request = PartnersRequest(mir = action.isMir)

                    // cachedIn(this) ties the paging cache to this job, so cancelling the job also
                    // drops the cached pages.
                    useCase.getPartnerDetail(request)
                        .cachedIn(this)
                        .collectLatest {
                            updateState { DiscountListState.Items(it) }
                        }
                    // This runs only after the flow completes normally, because cancellation skips
                    // it.
                    updateState { DiscountListState.InitialState }
                }
            }
            else -> Unit
        }
    }

    private var job: Job? = null
}
