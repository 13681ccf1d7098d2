package ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.recordfilter.ui.FilterState
import recordfilter.SetAgreementsLoadingReducer
import recordfilter.SetNotLoadingReducer
import recordfilter.SetRecipientsLoadingReducer
import recordfilter.SetRepresentativesLoadingReducer
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import usecase.FilterUseCase

internal class ListFilterViewModel(
    private val useCase: FilterUseCase
) : BaseViewModel<FilterState, RecordFilterAction, FilterLoadState>() {

    override fun createInitialState() = FilterState()

    /**
     * Holds the filter type last requested. It stays null until the first loading action arrives.
     */
    private val _filterState = MutableStateFlow<RecordTypeFilter?>(null)

    private val filters = arrayListOf<RecordTypeFilter>()

    override fun handleAction(action: RecordFilterAction) {
        when (action) {
            is RecordFilterAction.RecipientFiltersLoading -> {
                // The loading state is set before the request starts, so the matching loading
                // indicator is up even if the call returns at once.
                reduceState(SetRecipientsLoadingReducer)
                _filterState.value = RecordTypeFilter.RECIPIENT
                // Runs in viewModelScope, so the request is cancelled when this ViewModel is
                // cleared.
                viewModelScope.launch {
                    useCase.getRecipientFilters(action.subServiceId, action.psuId)
                }
            }

            is RecordFilterAction.AgreementsFiltersLoading -> {
                reduceState(SetAgreementsLoadingReducer)
                _filterState.value = RecordTypeFilter.CONTRACT_AGREEMENT
                viewModelScope.launch {
                    useCase.getContractAgreementFilters(action.subServiceId, action.psuId, action.recipientId)
                }
            }

            is RecordFilterAction.RepresentativesFiltersLoading -> {
                reduceState(SetRepresentativesLoadingReducer)
                _filterState.value = RecordTypeFilter.REPRESENTATIVES
                viewModelScope.launch {
                    useCase.getRepresentativeFilters(action.subServiceId)
                }
            }
        }
    }

    /**
     * Same as applySearch(null): it emits Loading and resets every loading flag through
     * SetNotLoadingReducer.
     */
    fun clearSearch() {
        applySearch(null)
    }

    fun applySearch(query: String?) {
        if (query != null) {
            sendEffect(FilterLoadState.Error(query))
        } else {
            sendEffect(FilterLoadState.Loading)
            reduceState(SetNotLoadingReducer)
        }
    }
}
