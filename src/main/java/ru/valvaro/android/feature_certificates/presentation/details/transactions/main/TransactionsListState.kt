/*
 * Lists the screen states of the transaction list: not yet started, loading, showing a paged list
 * of transactions, and idle.
 */
package ru.valvaro.android.feature_certificates.presentation.details.transactions.main

import androidx.paging.PagingData
import base.BaseState
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData

sealed class TransactionsListState : BaseState {

    object Initial : TransactionsListState()

    object Loading : TransactionsListState()

    data class TransactionsList(val list: PagingData<TransactionsData>) : TransactionsListState()

    class Idle : TransactionsListState()

}
