package ru.valvaro.android.feature_certificates.presentation.details.transactions.common

import app.ui.base.Action

import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerRequest

/**
 * Requests to load one of the three transaction lists. TransactionsCommonListViewModel passes each
 * request object unchanged to the matching CertificatesRepository method.
 */
sealed class ListAction : Action {

    /**
     * Получение данных для списка продавцов
     * @property request [TransactionsSellerRequest]
     */
    data class GetTransactionsSellerList(
        val request: TransactionsSellerRequest
    ) : ListAction()

    /**
     * Получение данных для списка оборудования
     * @property request [TransactionsPlacesRequest]
     */
    data class GetTransactionsPlacesList(
        val request: TransactionsPlacesRequest
    ) : ListAction()

    /**
     * Получение данных для списка продуктов
     * @property request [TransactionsProductsRequest]
     */
    data class GetTransactionsProductsList(
        val request: TransactionsProductsRequest
    ) : ListAction()

}
