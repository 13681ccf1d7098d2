package ru.valvaro.android.feature_library_card.presentation.debt

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import librarycard.BookSource

class LibraryCardDebtViewModel(private val useCase: BookSource) : BaseViewModel<DebtState, DebtAction, Nothing>() {

    /**
     * Set to false on the first emission, so the fragment stops issuing its own first load.
     */
    var isFirstLoad = true

    private var loadJob: Job? = null

    override fun createInitialState(): DebtState = DebtState.Loading

    override fun handleAction(action: DebtAction) {
        when (action) {
            is DebtAction.LoadDebts -> {
                loadJob?.cancel()
                loadJob = viewModelScope.launch {
                    // `cachedIn` keeps loaded pages in a coroutine under `viewModelScope`, so the
                    // pages outlive the fragment's view. Each `LoadDebts` replaces the previous
                    // collection.
                    useCase.getBook().cachedIn(this).collect {
                        isFirstLoad = false
                        setState { DebtState.Debts(it) }
                    }
                }
            }
        }
    }
}
