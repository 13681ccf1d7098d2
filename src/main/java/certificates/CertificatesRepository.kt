/*
 * Defines the certificates calls the feature uses: one status lookup and seven paged list queries.
 * f_2 and y1_2 are import aliases of kotlinx Flow and androidx PagingData, so each list call hands
 * back a stream of pages rather than a finished list. The request object passed in is the only
 * input to a query, so any filter or key a list needs must already be on it. A caller collects the
 * returned stream to receive the items.
 */
package certificates

import kotlinx.coroutines.flow.Flow as f_2
import androidx.paging.PagingData as y1_2
import network.result.ApiResult
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesData
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesListRequest
import ru.valvaro.android.feature_certificates.domain.entity.certificates.StatusDataResponse
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsData
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsListRequest
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesData
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesListRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsListRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerRequest

/**
 * Domain view of the certificates data. getStatus is the only call without a request and returns a
 * nullable ApiResult. Every other call takes a request object and returns an f_2 of y1_2.
 */
interface CertificatesRepository {
	/**
	 * Callers must handle two outcomes here: a null result and an ApiResult. The interface does
	 * not say what null means.
	 */
	suspend fun getStatus():ApiResult<StatusDataResponse>?
	suspend fun getCertificates(request: CertificatesListRequest):f_2<y1_2<CertificatesData>>
	/**
	 * Being suspend, the call may do work before it returns the stream. Items then arrive only as
	 * the returned stream is collected.
	 */
	suspend fun getTransactionsProducts(request: TransactionsProductsRequest):f_2<y1_2<TransactionsProductsData>>
	/**
	 * The request type is StatusesListRequest. The implementation answers it from a status history
	 * query, not from the getStatus lookup above.
	 */
	suspend fun getStatuses(request: StatusesListRequest):f_2<y1_2<StatusesData>>
	suspend fun getTransactions(request: TransactionsListRequest):f_2<y1_2<TransactionsData>>
	suspend fun getGoods(request: GoodsListRequest):f_2<y1_2<GoodsData>>
	suspend fun getTransactionsPlaces(request: TransactionsPlacesRequest):f_2<y1_2<TransactionsPlacesData>>
	suspend fun getTransactionsSeller(request: TransactionsSellerRequest):f_2<y1_2<TransactionsSellerData>>
}
