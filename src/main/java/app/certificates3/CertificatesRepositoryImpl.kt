/*
 * Provides the certificates data layer: one call fetches certificate statuses directly as an
 * ApiResult, and six list methods each return a Flow of PagingData. Each list method wraps a
 * paging source factory in a Pager with pages of 20. It hands that factory the caller's request
 * and this repository, so the loading itself is done by the paging sources, not here. The returned
 * flows are cold, so nothing is fetched until a flow is collected.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesData
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.network.api.TokenApi
import kotlinx.coroutines.flow.Flow
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesListRequest
import ru.valvaro.android.feature_certificates.domain.entity.certificates.StatusDataResponse
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsListRequest
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsResponse
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesListRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsListRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsResponse
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesResponse
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsResponse
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerRequest

class CertificatesRepositoryImpl(
    val certificatesApi: CertificatesApi,
    val tokenApi: TokenApi
) : CertificatesRepository {

    /**
     * Not paged: the API call runs inside handleNetworkRequestCounted, and its outcome is returned
     * as an ApiResult for the caller to branch on.
     */
    override suspend fun getCertificateStatuses(): ApiResult<StatusDataResponse> {
        return handleNetworkRequestCounted {
            certificatesApi.getCertificateStatuses()
        }
    }

    override fun getTransactions(request: TransactionsListRequest): Flow<PagingData<TransactionsData>> {
        // A new Pager is built on each call, so every returned flow pages independently. The
        // paging sources shown always send a limit of 20 and step offsets by 20, whatever load
        // size the Pager asks for, so this pageSize and that step have to change together.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = TransactionsPagingSourceFactory(request, this)
        ).flow
    }

    override fun getTransactionSellers(request: TransactionsSellerRequest): Flow<PagingData<TransactionsSellerData>> {
        // Built the same way as getTransactions; the seller request is passed to the factory
        // unchanged.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = TransactionsSellersPagingSourceFactory(request, this)
        ).flow
    }

    override fun getTransactionPlaces(request: TransactionsPlacesRequest): Flow<PagingData<TransactionsPlacesData>> {
        // Places are paged the same way; only the factory and the item type differ.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = TransactionsPlacesPagingSourceFactory(request, this)
        ).flow
    }

    override fun getTransactionProducts(request: TransactionsProductsRequest): Flow<PagingData<TransactionsProductsData>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = TransactionsProductsPagingSourceFactory(request, this)
        ).flow
    }

    override fun getGoods(request: GoodsListRequest): Flow<PagingData<GoodsData>> {
        // The goods paging source loads by offset in steps of 20, which matches this pageSize.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = GoodsPagingSourceFactory(request, this)
        ).flow
    }

    /**
     * The items are CertificatesData, built by CertificatesPagingSourceFactory.
     */
    override fun getCertificates(request: CertificatesListRequest): Flow<PagingData<CertificatesData>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = CertificatesPagingSourceFactory(request, this)
        ).flow
    }

    override fun getStatusHistory(request: StatusesListRequest): Flow<PagingData<StatusesData>> {
        // Status history is also keyed by item offset in steps of 20, like the other lists here.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = StatusesPagingSourceFactory(request, this)
        ).flow
    }

}
