package ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.navigation.args.RecordFiltersState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import usecase.FilterUseCase

/**
 * Loads option lists for the record filters. typeState holds which filter the latest request is
 * for.
 */
class RecordFiltersViewModel @Inject constructor(
    private val useCase: FilterUseCase
) : BaseViewModel<RecordFiltersState, FilterAction, ResultState<String>>() {

    /**
     * Null until the first loading action. Each action overwrites it, so only the most recent
     * filter type is kept.
     */
    private val typeState = MutableStateFlow<RecordTypeFilter?>(null)

    private val recordTypeFilters = mutableListOf<RecordTypeFilter>()

    override fun createInitialState() = RecordFiltersState()

    /**
     * Each branch first sets its own loading flag, then the filter type, then starts the request
     * for that filter.
     */
    override fun handleAction(action: FilterAction) {
        when (action) {
            is FilterAction.AgreementsFiltersLoading -> {
                reduceState {
                    it.copyWithLoadingSecond()
                }
                typeState.value = RecordTypeFilter.CONTRACT_AGREEMENT
                getContractIds(
                    action.subserviceId,
                    action.oktmo,
                    action.cadastre
                )
            }

            is FilterAction.RepresentativesFiltersLoading -> {
                reduceState {
                    it.copyWithLoadingThird()
                }
                typeState.value = RecordTypeFilter.REPRESENTATIVES
                getPersons(action.contractId)
            }

            is FilterAction.RecipientFiltersLoading -> {
                reduceState {
                    it.copyWithLoading()
                }
                typeState.value = RecordTypeFilter.RECIPIENT
                getReferenceData(
                    action.subserviceId,
                    action.oktmo
                )
            }
        }
    }


    private fun getPersons(contractId: String) {
        viewModelScope.launch {
        }
    }

    private fun getReferenceData(subserviceId: String, regionId: String) {
        viewModelScope.launch {
        }
    }

    private fun getContractIds(subServicesId: String, regionId: String, legalPersonName: Int?) {
        viewModelScope.launch {
        }
    }

    // A null message means the request succeeded.
    private fun setResult(message: String?) {
        // Both branches clear isLoading, so loading ends whether the request failed or succeeded.
        if (message != null) {
            setEffect { ResultState.ErrorState(message) }
            reduceState { it.copy(isLoading = false) }
        } else {
            setEffect { ResultState.SuccessState }
            reduceState { it.copy(isLoading = false) }
        }
    }

}
