/*
 * Declares the Retrofit endpoints for certificates. They cover the certificate list and the status
 * reference data, and for one certificate its goods, status history and transactions, plus the
 * sellers, places and products of those transactions. Every call is a suspend function returning
 * Retrofit's Response, so non-2xx HTTP codes come back as values instead of being thrown.
 * CertificatesPagingSource wraps getCertificates and turns its outcome into paging results.
 */
package app.certificates3

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesListRequest
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesResponse
import ru.valvaro.android.feature_certificates.domain.entity.certificates.StatusDataResponse
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsListRequest
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsResponse
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesListRequest
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesResponse
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsListRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsResponse
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesResponse
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsResponse
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerResponse

interface CertificatesApi {
    /**
     * Paging is driven through the request body. Before each call, CertificatesPagingSource copies
     * the request with limit 20 and the current offset.
     */
    @POST("certificates/certificates")
    suspend fun getCertificates(@Body request: CertificatesListRequest): Response<CertificatesResponse>

    /**
     * This is the only GET and the only call without a body. The repository exposes it as a single
     * ApiResult rather than as a paged flow.
     */
    @GET("certificates/certificateStatuses")
    suspend fun getCertificateStatuses(): Response<StatusDataResponse>

    @POST("certificates/certificate/goods")
    suspend fun getGoods(@Body request: GoodsListRequest): Response<GoodsResponse>

    @POST("certificates/certificate/history/statuses")
    suspend fun getStatusHistory(@Body request: StatusesListRequest): Response<StatusesResponse>

    /**
     * The sellers, places and products endpoints below share this transactions path, and each
     * takes its own request type.
     */
    @POST("certificates/certificate/transactions")
    suspend fun getTransactions(@Body request: TransactionsListRequest): Response<TransactionsResponse>

    @POST("certificates/certificate/transactions/sellers")
    suspend fun getTransactionSellers(@Body request: TransactionsSellerRequest): Response<TransactionsSellerResponse>

    @POST("certificates/certificate/transactions/places")
    suspend fun getTransactionPlaces(@Body request: TransactionsPlacesRequest): Response<TransactionsPlacesResponse>

    @POST("certificates/certificate/transactions/products")
    suspend fun getTransactionProducts(@Body request: TransactionsProductsRequest): Response<TransactionsProductsResponse>
}
