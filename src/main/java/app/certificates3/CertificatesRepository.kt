package app.certificates3

import kotlinx.coroutines.flow.Flow
import network.result.ApiResult
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesListRequest
import ru.valvaro.android.feature_certificates.domain.entity.certificates.StatusDataResponse
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsListRequest
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesListRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsListRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerRequest

/**
 * The list methods return star-projected flows, so callers must know the element type.
 */
interface CertificatesRepository {
    fun getCertificates(request: CertificatesListRequest): Flow<*>
    /**
     * Statuses arrive as a single ApiResult, not as a flow.
     */
    suspend fun getCertificateStatuses(): ApiResult<StatusDataResponse>
    fun getGoods(request: GoodsListRequest): Flow<*>

    fun getStatusHistory(request: StatusesListRequest): Flow<*>

    fun getTransactions(request: TransactionsListRequest): Flow<*>

    fun getTransactionSellers(request: TransactionsSellerRequest): Flow<*>

    fun getTransactionPlaces(request: TransactionsPlacesRequest): Flow<*>

    fun getTransactionProducts(request: TransactionsProductsRequest): Flow<*>
}
