/*
 * Holds the filter screen's state and loads filter options for the type most recently added to
 * selectedTypes. An Initial action publishes that type through filterState and starts the matching
 * loader in viewModelScope. A Search action passes the query to loadFilteredItems. Each reset and
 * query method pairs a one-shot effect with a state reducer. filterByName searches the cached
 * subServices and organizations lists locally.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter

import androidx.lifecycle.viewModelScope
import app.signup.eventsfilter.ClearSelectionLambda
import app.signup.eventsfilter.DeselectAllLambda
import app.signup.eventsfilter.FilterState
import app.signup.eventsfilter.TypeServiceListLoader
import app.signup.eventsfilter.loadFilteredItems
import app.signup.eventsfilter.loadMunicipality
import app.signup.eventsfilter.loadRecipient
import app.signup.eventsfilter.loadSchedule
import app.signup.eventsfilter.loadSubServices
import app.signup.FilterUseCase
import app.ui.base.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter

class FilterViewModel(val useCase: FilterUseCase) :
    BaseViewModel<FilterState, FilterAction, FilterResult>() {

    override fun createInitialState() = FilterState()

    /**
     * Stays null until the first Initial action; FilterToggleHandler falls back to its own type
     * while it is null.
     */
    val filterState = MutableStateFlow<TypeFilter?>(null)
    var subServices: List<FilterData> = emptyList()
    var organizations: List<FilterData> = emptyList()
    /**
     * Must be non-empty before handleAction(Initial) or filterByName runs, because last() throws
     * NoSuchElementException on an empty list.
     */
    val selectedTypes = arrayListOf<TypeFilter>()

    override fun handleAction(action: FilterAction) {
        when (action) {
            is FilterAction.Initial -> {
                when (selectedTypes.last()) {
                    TypeFilter.SUB_SERVICE -> {
                        filterState.value = TypeFilter.SUB_SERVICE
                        viewModelScope.launch { loadSubServices() }
                    }
                    TypeFilter.RECIPIENT -> {
                        filterState.value = TypeFilter.RECIPIENT
                        viewModelScope.launch { loadRecipient() }
                    }
                    TypeFilter.ORGANIZATION -> {
                        filterState.value = TypeFilter.ORGANIZATION
                        // Unlike the other branches, this loader is an object that takes this view
                        // model and is launched directly as the coroutine block.
                        viewModelScope.launch(block = TypeServiceListLoader(this@FilterViewModel))
                    }
                    TypeFilter.MUNICIPALITY -> {
                        filterState.value = TypeFilter.MUNICIPALITY
                        viewModelScope.launch { loadMunicipality() }
                    }
                    TypeFilter.SCHEDULE -> {
                        filterState.value = TypeFilter.SCHEDULE
                        viewModelScope.launch { loadSchedule() }
                    }
                    else -> {

                    }
                }
            }
            is FilterAction.Search -> {
                viewModelScope.launch { loadFilteredItems(action.query) }
            }
        }
    }

    /**
     * A non-null query, even an empty one, sends an Error result carrying that query and clears
     * the filter state. Null goes to resetQuery.
     */
    fun setQuery(query: String?) {
        query?.let {
            sendEffect { FilterResult.Error(it) }
            reduceState(ClearFilterStateUpdate)
        } ?: resetQuery()
    }

    fun resetQuery() {
        sendEffect(ShowEmptyEffect)
        reduceState(ClearQueryStateUpdate)
    }

    fun resetFilterState() {
        sendEffect(ClearResultsEffect)
        reduceState(ClearSelectionLambda)
    }

    fun showLoadingState() {
        sendEffect(ShowLoadingEffect)
        reduceState(DeselectAllLambda)
    }

    /**
     * Clearing goes through setQuery(null), so it always ends in resetQuery.
     */
    fun onClearClicked() {
        setQuery(null)
    }

    /**
     * Функция для фильтрации списка элментов по [query]. Если [query] пустое, то возвращает
     * cписок всех элментов.
     */
    suspend fun filterByName(query: String): List<FilterData> {
        // A fixed one-second pause before filtering; it is cancelled along with the caller's
        // coroutine.
        delay(1000)
        // Only SUB_SERVICE and ORGANIZATION are searched. For example, the query "par" keeps
        // "Park" and "SPARK", because matching is a case-insensitive substring test.
        return when (selectedTypes.last()) {
            TypeFilter.SUB_SERVICE -> {
                if (query.isEmpty()) subServices
                else subServices.filter { it.name.contains(query, ignoreCase = true) }
            }
            TypeFilter.ORGANIZATION -> if (query.isEmpty()) organizations
            else organizations.filter { it.name.contains(query, ignoreCase = true) }
            else -> emptyList()
        }
    }

}
