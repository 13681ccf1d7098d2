/*
 * Defines the one request the transaction list screen sends its view model, which asks it to load
 * transactions for a given request.
 */
package ru.valvaro.android.feature_certificates.presentation.details.transactions.main

import base.BaseAction
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsListRequest

sealed class TransactionsListAction : BaseAction {

    data class GetTransactionsList(val request: TransactionsListRequest) : TransactionsListAction()


}
