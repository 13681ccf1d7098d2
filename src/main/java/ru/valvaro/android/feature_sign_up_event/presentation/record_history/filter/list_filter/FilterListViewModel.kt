/*
 * Holds the filter list screen's view state and effect stream, and on InitAction picks a loader
 * from the most recently added filter type. The fragment appends its type to selectedFilters and
 * then sends InitAction. Handling that action shows list loading, stores the type in currentType,
 * and launches the matching loader in viewModelScope with this view model as its argument.
 * setError, clearError and the companion extensions each pair one effect with one state reducer.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.args.filter.FilterListState as FilterListViewState
import app.args.filter.HideFilterLoading
import app.args.filter.HideListLoading
import app.args.filter.loadMunicipality
import app.args.filter.loadRecipient
import app.args.filter.loadSchedule
import app.args.filter.OrganisationListLoader
import app.args.filter.ShowListLoading
import app.args.filter.SubServiceListLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter
import app.signup.FilterUseCase

internal class FilterListViewModel(
  val useCase: FilterUseCase
) :
  BaseViewModel<FilterListViewState, FilterListAction, FilterListState>() {

  /**
   * Type whose list is being shown. It stays null until InitAction handles one of the five types,
   * and while it is null the fragment's adapter falls back to its own argument.
   */
  val currentType: MutableStateFlow<TypeFilter?> =
    MutableStateFlow(null)

  /**
   * Filter types in the order they were added; InitAction reads only the last entry.
   */
  val selectedFilters: ArrayList<TypeFilter> = ArrayList()

  override fun createInitialState(): FilterListViewState {
    return FilterListViewState()
  }

  override fun handleAction(action: FilterListAction) {
    when (action) {
      is FilterListAction.InitAction -> {
        // last() below throws on an empty list, so a type must be added before InitAction is sent.
        // A type outside the five listed cases leaves currentType unchanged and launches nothing.
        reduceState(ShowListLoading)
        // The most recently opened filter type decides what gets loaded
        when (selectedFilters.last()) {
          TypeFilter.RECIPIENT    -> {
            currentType.value = TypeFilter.RECIPIENT
            viewModelScope.launch { loadRecipient(this@FilterListViewModel) }
          }
          TypeFilter.MUNICIPALITY -> {
            currentType.value = TypeFilter.MUNICIPALITY
            viewModelScope.launch { loadMunicipality(this@FilterListViewModel) }
          }
          TypeFilter.SUB_SERVICE  -> {
            currentType.value = TypeFilter.SUB_SERVICE
            viewModelScope.launch { SubServiceListLoader(this@FilterListViewModel)() }
          }
          TypeFilter.ORGANIZATION -> {
            currentType.value = TypeFilter.ORGANIZATION
            viewModelScope.launch { OrganisationListLoader(this@FilterListViewModel)() }
          }
          TypeFilter.SCHEDULE     -> {
            currentType.value = TypeFilter.SCHEDULE
            viewModelScope.launch { loadSchedule(this@FilterListViewModel) }
          }
          else                    -> Unit
        }
      }
    }
  }

  /**
   * A null error goes through clearError; a non-null one is sent as an Error effect, and then
   * isLoading is cleared.
   */
  fun setError(error: String?) {
    if (error == null) {
      clearError()
    } else {
      sendEffect { FilterListState.Error(error) }
      reduceState(ClearLoadingReducer)
    }
  }

  /**
   * Sends the effect from IdleStateProvider, which is LoadingState, then copies the state with
   * isLoading false.
   */
  fun clearError() {
    sendEffect(IdleStateProvider)
    reduceState(ClearErrorReducer)
  }


  companion object {
    fun FilterListViewModel.resetToLoading() {
      sendEffect(LoadingStateProvider)
      reduceState(HideListLoading)
    }

    fun FilterListViewModel.resetToIdle() {
      sendEffect(ContentStateProvider)
      reduceState(HideFilterLoading)
    }

    /**
     * Same as clearError, reached through the null branch of setError.
     */
    fun FilterListViewModel.clearQuery() {
      setError(null)
    }
  }
}
