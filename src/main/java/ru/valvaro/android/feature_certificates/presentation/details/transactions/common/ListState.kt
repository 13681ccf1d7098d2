/*
 * States of a transactions list screen: the view model starts in InitialState and sets
 * ClearedState before each load, and each of the three list states carries one paged stream for
 * one row type.
 */
package ru.valvaro.android.feature_certificates.presentation.details.transactions.common

import androidx.paging.PagingData as DataResult
import app.ui.base.State

import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerData

sealed class ListState : State {

    /**
     * Being a plain class, not an object, NoneState instances compare by identity, so two of them
     * are never equal.
     */
    class NoneState : ListState()

    object InitialState : ListState()

    object ClearedState : ListState()

    data class TransactionsSellerList(
        val list: DataResult<TransactionsSellerData>
    ) : ListState()

    data class TransactionsPlacesList(
        val list: DataResult<TransactionsPlacesData>
    ) : ListState()

    data class TransactionsProductsList(
        val list: DataResult<TransactionsProductsData>
    ) : ListState()
}
