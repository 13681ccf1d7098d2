/*
 * Calls the app's services and service-history APIs, repositories and paging sources directly,
 * with no UI, over Retrofit services created from the stub backend's client. Each paging source is
 * driven by one refresh load, and the history and ratings are checked against the stub's seed
 * data.
 */
package servicehistory

import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import network.result.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.valvaro.android.feature_service_history.domain.entity.service_history.Filters
import ru.valvaro.android.feature_service_history.domain.entity.service_history.Options
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRateRequest
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRequest
import ru.valvaro.android.feature_services.domain.entity.PaginationData
import ru.valvaro.android.feature_services.domain.entity.ServicesFilterData
import ru.valvaro.android.feature_services.domain.entity.ServicesListRequest
import services.data.ServicesApi
import services.data.ServicesPagingSource
import stub.client.SignedInBackend

/** Services, service history and contracts against the stub backend, through the app's APIs, repositories and paging sources. */
class MyServicesDataTest {
    private val stub = SignedInBackend()
    private val servicesApi = stub.retrofit.create(ServicesApi::class.java)
    /**
     * ServiceHistoryApi, HistoryPagingSource and ServiceHistoryRepositoryImpl are used without
     * imports, so they come from this test's own package.
     */
    private val historyApi = stub.retrofit.create(ServiceHistoryApi::class.java)

    @After
    fun tearDown() = stub.backend.stop()

    /**
     * Runs one refresh load of 20 items without placeholders from the given key and casts the
     * result to Page, so an error result fails the test with a cast exception.
     */
    private fun <T : Any> load(source: PagingSource<Int, T>, key: Int? = null) =
        runBlocking { source.load(PagingSource.LoadParams.Refresh(key, 20, false)) } as PagingSource.LoadResult.Page

    /**
     * Only the filters, sub-service and type vary between calls.
     */
    private fun history(filters: Filters = Filters(), subService: Int = 0, type: Int = 0) =
        load(HistoryPagingSource(ServiceHistoryRequest(Options(0, 0), filters, subService, type), historyApi, stub.tokenApi)).data

    @Test
    fun servicesArePagedAndFilteredByProvider() {
        val request = ServicesListRequest(ServicesFilterData(), PaginationData(0, 0))
        val first = load(ServicesPagingSource(request, servicesApi, stub.tokenApi))
        // The first page is full at 20 items, and its nextKey is the offset of the next page, 20.
        assertEquals(20 to 20, first.data.size to first.nextKey)
        // From offset 20 only 3 items remain, 23 in all, and a null nextKey ends paging.
        val last = load(ServicesPagingSource(request, servicesApi, stub.tokenApi), 20)
        assertEquals(3, last.data.size)
        assertNull(last.nextKey)
        // The provider filter 22 narrows the same request to 12 services.
        val byPsu = load(ServicesPagingSource(ServicesListRequest(ServicesFilterData("22"), PaginationData(0, 0)), servicesApi, stub.tokenApi))
        assertEquals(12, byPsu.data.size)
    }

    @Test
    fun historyIsFilteredAndARatingIsStoredOnce() = runBlocking {
        assertEquals(listOf(1, 2, 3), history().map { it.deliveredServiceId })
        // A start date drops item 1.
        assertEquals(listOf(2, 3), history(Filters(dateFrom = "01.03.2026")).map { it.deliveredServiceId })
        assertEquals(listOf(1, 3), history(Filters(psuList = listOf("21"))).map { it.deliveredServiceId })
        assertEquals(listOf(3), history(Filters(serviceList = listOf("33"))).map { it.deliveredServiceId })
        assertEquals(listOf(2), history(type = 2).map { it.deliveredServiceId })

        val repository = ServiceHistoryRepositoryImpl(historyApi, stub.tokenApi)
        // The first rating of item 2 is stored with 200, and the item's averageMark then reads
        // 4.5.
        assertEquals(200, (repository.rateServiceHistory(ServiceHistoryRateRequest(2, 4, 5)) as ApiResult.Success).code)
        assertEquals("4.5", history().single { it.deliveredServiceId == 2 }.averageMark)
        // A second rating of the same item is refused as an HttpError with code 409.
        assertEquals(409, (repository.rateServiceHistory(ServiceHistoryRateRequest(2, 4, 5)) as ApiResult.HttpError).code)
    }
}
