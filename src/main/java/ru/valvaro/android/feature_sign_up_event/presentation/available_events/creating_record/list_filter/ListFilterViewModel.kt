/*
 * Turns filter-loading actions into a loading state plus a background load. Each action first
 * reduces to ShowLoadingState, stores in typeFilter which kind of filter is being loaded, and then
 * launches the matching load in viewModelScope, so the load is cancelled along with the view
 * model. Clearing the search goes through applySearch, which sends effects and also hides the
 * loading state.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.recordfilter.ui.FilterState
import app.recordfilter.ui.HideLoadingState
import app.recordfilter.ui.ShowLoadingState
import app.recordfilter.ui.getContractAgreements
import app.recordfilter.ui.getRecipient
import app.recordfilter.ui.loadRepresentatives
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import app.signup.FilterUseCase

internal class ListFilterViewModel(
    val useCase: FilterUseCase
) : BaseViewModel<FilterState, RecordFilterAction, FilterLoadState>() {

    override fun createInitialState() = FilterState()

    /**
     * Holds the filter kind named by the most recent loading action. It is null until the first
     * action arrives, and each later action overwrites it.
     */
    val typeFilter = MutableStateFlow<RecordTypeFilter?>(null)

    val typeFilters = arrayListOf<RecordTypeFilter>()

    override fun handleAction(action: RecordFilterAction) {
        // Each branch sets the loading state and typeFilter synchronously, before its coroutine
        // runs, so observers see both changes before any loading work starts.
        when (action) {
            is RecordFilterAction.OnRecipientFiltersLoading -> {
                reduceState(ShowLoadingState)
                typeFilter.value = RecordTypeFilter.RECIPIENT
                viewModelScope.launch {
                    // Null ids become empty strings through orEmpty. The recipientId in the other
                    // branches is passed on unchanged.
                    getRecipient(action.subServiceId.orEmpty(), action.psuId.orEmpty())
                }
            }

            is RecordFilterAction.OnAgreementsFiltersLoading -> {
                reduceState(ShowLoadingState)
                typeFilter.value = RecordTypeFilter.CONTRACT_AGREEMENT
                viewModelScope.launch {
                    getContractAgreements(action.subServiceId.orEmpty(), action.psuId.orEmpty(), action.recipientId)
                }
            }

            is RecordFilterAction.OnRepresentativesFiltersLoading -> {
                reduceState(ShowLoadingState)
                typeFilter.value = RecordTypeFilter.REPRESENTATIVES
                viewModelScope.launch {
                    loadRepresentatives(action.recipientId)
                }
            }
        }
    }

    /**
     * Takes the null branch of applySearch, which sends Loading and then hides the loading state.
     */
    fun clearSearch() {
        applySearch(null)
    }

    fun applySearch(query: String?) {
        if (query != null) {
            sendEffect(FilterLoadState.Error(query))
        } else {
            sendEffect(FilterLoadState.Loading)
            reduceState(HideLoadingState)
        }
    }
}
