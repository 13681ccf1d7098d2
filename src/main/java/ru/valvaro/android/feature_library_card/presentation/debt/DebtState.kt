/*
 * Defines the debt screen states: a loading placeholder, or a paged stream of borrowed books to
 * display.
 */
package ru.valvaro.android.feature_library_card.presentation.debt

import androidx.paging.PagingData
import base.BaseState
import ru.valvaro.android.feature_library_card.domain.entity.debt.BookData

sealed class DebtState : BaseState {
    data class Debts(val list: PagingData<BookData>) : DebtState()
    object Loading : DebtState()
}
