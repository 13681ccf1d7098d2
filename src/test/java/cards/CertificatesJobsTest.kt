/*
 * Loads each certificate-related paging source directly against the stub backend, using one
 * Retrofit API that sends a token issued for one stub login. Each test builds a source from a
 * request, that API and an empty TokenApi. It then runs a single Refresh load of 20 and inspects
 * the Page or Error that comes back. Paging is checked through the keys the pages return. The
 * error test first expires the backend's sessions, then builds a second API on a port nothing
 * serves, and expects all four sources to report the same AppError in each case.
 */
package cards

import androidx.paging.PagingSource
import app.certificates3.CertificatesApi
import app.certificates3.CertificatesPagingSource
import app.certificates3.TransactionsPlacesPagingSource
import app.certificates3.TransactionsProductsPagingSource
import app.certificates3.TransactionsSellerPagingSource
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesListRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerRequest
import stub.backend.StubBackend

/** The certificate lists' paging sources against the stub backend, signed in as the card holder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CertificatesJobsTest {
    /**
     * JUnit creates a new instance for every test method, so each test gets its own backend, and
     * stop shuts it down afterwards.
     */
    private val backend = StubBackend.start()
    /**
     * The token is read once here, so the retrofitFor lambda sends this same value on every
     * request, including after expireSessions.
     */
    private val token = backend.issueTokens("ivanov").short
    /**
     * The url parameter lets the error test build an API on an unreachable address while keeping
     * the same token.
     */
    private fun api(url: String = backend.baseUrl) = retrofitFor(url) { token }.create(CertificatesApi::class.java)
    private val api = api()
    /**
     * An object implementing TokenApi without overriding anything, passed as every source's third
     * argument.
     */
    private val tokens = object : TokenApi {}

    @After
    fun stop() = backend.stop()

    /**
     * Runs one Refresh load synchronously: a null key asks for the first page, the load size is 20
     * and placeholders are off.
     */
    private fun <T : Any> PagingSource<Int, T>.page(key: Int? = null) = runBlocking {
        load(PagingSource.LoadParams.Refresh(key, 20, false))
    }

    /**
     * Casts straight to Error and then AppException, so a source that returns a Page or wraps
     * another throwable fails the test with a ClassCastException.
     */
    private fun <T : Any> PagingSource<Int, T>.error() = ((page() as PagingSource.LoadResult.Error).throwable as AppException).error

    @Test
    fun certificatesArePaged() {
        // The second load at key 20 returns three items, so this status filter matches 23
        // certificates in the stub data; the first page's nextKey of 20 is where that second load
        // starts.
        val active = CertificatesPagingSource(CertificatesListRequest(statusList = listOf(1, 3)), api, tokens)
        val first = active.page() as PagingSource.LoadResult.Page
        assertEquals(20, first.data.size)
        assertEquals(20, first.nextKey)
        val last = active.page(20) as PagingSource.LoadResult.Page
        assertEquals(listOf("С-01020", "С-01021", "С-01022"), last.data.map { it.certNumber })
        assertNull(last.nextKey)
    }

    @Test
    fun aTransactionsSellersAndProducts() {
        // Both transaction lists take the same certificate and seller pair, and the stub returns
        // exactly one row for each, or single throws.
        val sellers = TransactionsSellerPagingSource(TransactionsSellerRequest("С-01000", "ОП-500"), api, tokens).page()
        val products = TransactionsProductsPagingSource(TransactionsProductsRequest("С-01000", "ОП-500"), api, tokens).page()
        assertEquals("8901000001", (sellers as PagingSource.LoadResult.Page).data.single().inn)
        assertEquals("Разовое посещение", (products as PagingSource.LoadResult.Page).data.single().goodsName)
    }

    @Test
    fun everyListMapsAnExpiredSessionAndALostConnectionAlike() {
        // Expiring sessions before any load means every request in the first half is answered as
        // an expired session.
        backend.expireSessions()
        val request = "С-01000" to "ОП-500"
        val sources = listOf(
            CertificatesPagingSource(CertificatesListRequest(statusList = listOf(1)), api, tokens),
            TransactionsSellerPagingSource(TransactionsSellerRequest(request.first, request.second), api, tokens),
            TransactionsPlacesPagingSource(TransactionsPlacesRequest(request.first, request.second), api, tokens),
            TransactionsProductsPagingSource(TransactionsProductsRequest(request.first, request.second), api, tokens),
        )
        assertEquals(List(4) { AppError.AuthExpired }, sources.map { it.error() })

        // Port 1 on loopback refuses connections, so no request reaches a server and
        // default-constructed requests are enough.
        val offline = api("http://127.0.0.1:1/")
        val unreachable = listOf(
            CertificatesPagingSource(CertificatesListRequest(), offline, tokens),
            TransactionsSellerPagingSource(TransactionsSellerRequest(), offline, tokens),
            TransactionsPlacesPagingSource(TransactionsPlacesRequest(), offline, tokens),
            TransactionsProductsPagingSource(TransactionsProductsRequest(), offline, tokens),
        )
        assertEquals(List(4) { AppError.NoConnection }, unreachable.map { it.error() })
    }
}
