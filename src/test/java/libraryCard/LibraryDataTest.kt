/*
 * Checks the library-card data layer against a signed-in stub backend: the repository's status
 * read and disconnect, and the two paging sources for status history and borrowed books. One stub
 * backend, one Retrofit-built LibraryCardApi and one repository are shared by the single test.
 * That test calls them in a fixed order, so each step sees the state the step before it left on
 * the server. The backend is stopped after the test.
 */
package libraryCard

import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import libraryCard.data.DebtPagingSource
import libraryCard.data.HistoryPagingSource
import libraryCard.data.LibraryCardApi
import libraryCard.data.LibraryCardRepositoryImpl
import network.result.ApiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stub.client.SignedInBackend

/** Library card against the stub backend, through the app's APIs, repositories, sources and paging sources. */
class LibraryDataTest {
    private val stub = SignedInBackend()
    private val libraryApi = stub.retrofit.create(LibraryCardApi::class.java)
    private val library = LibraryCardRepositoryImpl(libraryApi, stub.tokenApi)

    @After
    fun tearDown() = stub.backend.stop()

    /**
     * Runs a refresh load with page size 20 and casts the result to Page, so an error result fails
     * the test with a cast exception rather than an assertion.
     */
    private fun <T : Any> load(source: PagingSource<Int, T>, key: Int? = null) =
        runBlocking { source.load(PagingSource.LoadParams.Refresh(key, 20, false)) } as PagingSource.LoadResult.Page

    @Test
    fun cardStatusDisconnectHistoryAndBooks() = runBlocking {
        val status = (library.getConnectStatus() as ApiResult.Success).data
        assertEquals("БИБ-000123" to "ACTIVE_HOLDER", status.cardFromIrbisIdentifier?.lastCardNumber to status.cardState)
        assertEquals(200, (library.disconnectCard() as ApiResult.Success).code)
        assertEquals("POSSIBLE_HOLDER", (library.getConnectStatus() as ApiResult.Success).data.cardState)
        assertEquals(listOf("Отключено", "Подключено", "Отключено"), load(HistoryPagingSource(libraryApi, stub.tokenApi)).data.map { it.status })
        // The card is already disconnected by now, so the second disconnect is answered with 400
        // and comes back as HttpError.
        assertEquals(400, (library.disconnectCard() as ApiResult.HttpError).code)

        val books = load(DebtPagingSource(libraryApi, stub.tokenApi))
        // The books come in two pages of size 20: the first refresh returns 20 items with nextKey
        // 20, and loading from key 20 returns the last 2 with no next key, which makes 22 in all.
        assertEquals(20 to 20, books.data.size to books.nextKey)
        val rest = load(DebtPagingSource(libraryApi, stub.tokenApi), 20)
        assertEquals(2, rest.data.size)
        assertNull(rest.nextKey)
    }
}
