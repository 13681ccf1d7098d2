/*
 * Implements the certificates interface by forwarding each call to
 * app.certificates3.CertificatesRepository. Nothing is added: no mapping, caching or error
 * handling happens here, and each result goes back to the caller as the inner repository produced
 * it. Several inner methods have different names, for example getStatuses uses getStatusHistory.
 * Because results pass straight through, the inner methods must return exactly the types declared
 * here.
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
 * Both types are named CertificatesRepository, so the constructor names the inner one by its full
 * package path. The implemented one is the one in this package. repository is a public val, so
 * other code can reach the inner repository directly.
 */
class CertificatesRepositoryImpl(val repository: app.certificates3.CertificatesRepository):CertificatesRepository {
	override suspend fun getStatus():ApiResult<StatusDataResponse>? {
	// Inner method getCertificateStatuses backs getStatus. Its nullable result is returned as is.
	return repository.getCertificateStatuses()
	}

	override suspend fun getCertificates(request: CertificatesListRequest): f_2<y1_2<CertificatesData>>{
		return repository.getCertificates(request)
	}

	/**
	 * The name changes from plural Transactions to singular Transaction in the inner call. The
	 * request object is passed through unchanged.
	 */
	override suspend fun getTransactionsProducts(request: TransactionsProductsRequest): f_2<y1_2<TransactionsProductsData>> {
		return repository.getTransactionProducts(request)
	}

	override suspend fun getStatuses(request: StatusesListRequest): f_2<y1_2<StatusesData>> {
		// getStatuses is backed by getStatusHistory, not by the same lookup as getStatus.
		return repository.getStatusHistory(request)
	}

	override suspend fun getTransactions(request: TransactionsListRequest): f_2<y1_2<TransactionsData>> {
		return repository.getTransactions(request)
	}

	override suspend fun getGoods(request: GoodsListRequest): f_2<y1_2<GoodsData>> {
		return repository.getGoods(request)
	}

	/**
	 * getTransactionsPlaces is backed by getTransactionPlaces. The request object is passed
	 * through unchanged.
	 */
	override suspend fun getTransactionsPlaces(request: TransactionsPlacesRequest): f_2<y1_2<TransactionsPlacesData>> {
		return repository.getTransactionPlaces(request)
	}

	/**
	 * getTransactionsSeller is backed by getTransactionSellers, the plural inner name.
	 */
	override suspend fun getTransactionsSeller(request: TransactionsSellerRequest): f_2<y1_2<TransactionsSellerData>> {
		return repository.getTransactionSellers(request)
	}


}
