/*
 * Tests the social transport pass API and its history paging source against the stub backend,
 * using one API per login built from a freshly issued token. history wraps a single Refresh load
 * of ElneRenHistoryPagingSource. The request's own PaginationData is fixed at 20 and 0, so only
 * the key passed to load selects the page. One login has trips spread over two pages. Another has
 * no pass: its status call returns an HTTP error code and its history load reports the server's
 * reason.
 */
package cards

import androidx.paging.PagingSource
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import elneren.data.ElneRenApi
import elneren.data.ElneRenHistoryPagingSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.core_network.model.pagination.PaginationData
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryRequest
import stub.backend.StubBackend

/** The social transport pass's status and trip history against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SocialPassJobTest {
    private val backend = StubBackend.start()

    @After
    fun stop() = backend.stop()

    private fun api(login: String): ElneRenApi {
        val token = backend.issueTokens(login).short
        return retrofitFor(backend.baseUrl) { token }.create(ElneRenApi::class.java)
    }

    /**
     * The request takes to before from, in that argument order.
     */
    private fun history(api: ElneRenApi, from: String? = null, to: String? = null, key: Int? = null) = runBlocking {
        ElneRenHistoryPagingSource(ElneRenHistoryRequest(PaginationData(20, 0), to, from), api, object : TokenApi {})
            .load(PagingSource.LoadParams.Refresh(key, 20, false))
    }

    @Test
    fun theTripsArePaged() {
        val api = api("ivanov")
        val first = history(api) as PagingSource.LoadResult.Page
        // Pairs size and nextKey so one assertion checks both: 20 items, and the next load starts
        // at offset 20.
        assertEquals(20 to 20, first.data.size to first.nextKey)
        val rest = history(api, key = 20) as PagingSource.LoadResult.Page
        // The load from 20 returns 5, so this login has 25 trips in the stub, and the null nextKey
        // ends paging.
        assertEquals(5, rest.data.size)
        assertNull(rest.nextKey)
    }

    @Test
    fun aUserWithoutThePassGetsTheServersReasons() {
        val api = api("petrova")
        // Reading code() shows the status call hands back the HTTP response with 410 instead of
        // throwing.
        assertEquals(410, runBlocking { api.getSocialStatus() }.code())
        val error = (history(api) as PagingSource.LoadResult.Error).throwable as AppException
        // The history source carries the server's own message into NoCard rather than a fixed
        // text.
        assertEquals(AppError.NoCard("Нет карты для льготного проезда"), error.error)
    }
}
