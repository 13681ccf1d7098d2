/*
 * Defines data access for certificates. Every list is exposed as a Flow of PagingData, so callers
 * receive pages as they are loaded. The certificate status reference data instead comes from one
 * suspend call returning ApiResult. Each list method takes a request object that fixes the query.
 * The paging source factories in this package take such a request together with
 * CertificatesRepositoryImpl, which supplies the API clients to each new source.
 */
package app.certificates3

import androidx.paging.PagingData
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesData
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsData
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsData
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

interface CertificatesRepository {
    fun getCertificates(request: CertificatesListRequest): Flow<PagingData<CertificatesData>>
    /**
     * This call is not paged. The caller gets one ApiResult and must handle its failure cases
     * itself rather than through PagingData load states.
     */
    suspend fun getCertificateStatuses(): ApiResult<StatusDataResponse>
    fun getGoods(request: GoodsListRequest): Flow<PagingData<GoodsData>>

    fun getStatusHistory(request: StatusesListRequest): Flow<PagingData<StatusesData>>

    /**
     * The transaction methods below mirror the transactions endpoints of CertificatesApi, with one
     * paged flow per endpoint.
     */
    fun getTransactions(request: TransactionsListRequest): Flow<PagingData<TransactionsData>>

    fun getTransactionSellers(request: TransactionsSellerRequest): Flow<PagingData<TransactionsSellerData>>

    fun getTransactionPlaces(request: TransactionsPlacesRequest): Flow<PagingData<TransactionsPlacesData>>

    fun getTransactionProducts(request: TransactionsProductsRequest): Flow<PagingData<TransactionsProductsData>>
}
