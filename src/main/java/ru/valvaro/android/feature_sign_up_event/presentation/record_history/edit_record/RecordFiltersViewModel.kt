/*
 * Handles the three filter-loading actions and reports how each load ended. Each action applies
 * its own loading reducer to RecordFiltersState, stores the matching RecordTypeFilter in
 * typeState, then launches a coroutine in viewModelScope with the action's ids. setResult is the
 * only code here that sets loading back to false, and it also emits either an Error effect or
 * IdleState.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.navigation.args.GetContractAgreementsCoroutine
import app.navigation.args.GetRecipientCoroutine
import app.navigation.args.GetRepresentativesCoroutine
import app.navigation.args.RecordFiltersState
import app.navigation.args.SetLoadingTrueBare
import app.navigation.args.SetLoadingTrueSecond
import app.navigation.args.SetLoadingTrueThird
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import app.signup.FilterUseCase

internal class RecordFiltersViewModel @Inject constructor(
    val filterUseCase: FilterUseCase
) : BaseViewModel<RecordFiltersState, FilterAction, ResultState>() {

    /**
     * Null until the first action arrives. After that it names the filter whose data was last
     * requested, even while that request is still running or after it has failed.
     */
    val typeState = MutableStateFlow<RecordTypeFilter?>(null)

    val recordTypeFilters = mutableListOf<RecordTypeFilter>()

    override fun createInitialState() = RecordFiltersState()

    override fun handleAction(action: FilterAction) {
        // Nullable subServiceId and psuId become empty strings through orEmpty. recipientId stays
        // nullable and is passed on as it is.
        when (action) {
            is FilterAction.OnAgreementsFiltersLoading -> {
                reduceState(SetLoadingTrueSecond)
                typeState.value = RecordTypeFilter.CONTRACT_AGREEMENT
                getContractIds(
                    action.subServiceId.orEmpty(),
                    action.psuId.orEmpty(),
                    action.recipientId
                )
            }

            is FilterAction.OnRepresentativesFiltersLoading -> {
                reduceState(SetLoadingTrueThird)
                typeState.value = RecordTypeFilter.REPRESENTATIVES
                getPersons(action.recipientId)
            }

            is FilterAction.OnRecipientFiltersLoading -> {
                reduceState(SetLoadingTrueBare)
                typeState.value = RecordTypeFilter.RECIPIENT
                getReferenceData(
                    action.subServiceId.orEmpty(),
                    action.psuId.orEmpty()
                )
            }
        }
    }


    /**
     * launch returns at once, so handleAction finishes without waiting for the coroutine body to
     * complete.
     */
    private fun getPersons(recipientId: Int?) {
        viewModelScope.launch {
            GetRepresentativesCoroutine(recipientId)
        }
    }

    private fun getReferenceData(subServiceId: String, psuId: String) {
        viewModelScope.launch {
            GetRecipientCoroutine(subServiceId, psuId)
        }
    }

    private fun getContractIds(subServiceId: String, psuId: String, recipientId: Int?) {
        viewModelScope.launch {
            GetContractAgreementsCoroutine(subServiceId, psuId, recipientId)
        }
    }

    // A null message means the request succeeded.
    fun setResult(message: String?) {
        // For example, setResult("Network error") emits Error("Network error") and setResult(null)
        // emits IdleState. Loading is set to false in both cases.
        if (message != null) {
            setEffect { ResultState.Error(message) }
            reduceState { it.copy(loading = false) }
        } else {
            setEffect { ResultState.IdleState }
            reduceState { it.copy(loading = false) }
        }
    }

}
