/*
 * Tests news in three ways. Under Robolectric it checks the all-news list with its refresh, and
 * the main screen's news row. Without any UI it checks NewsPagingSource against a signed-in stub
 * backend. Both handles are nullable fields, so the @After method stops only what a test started,
 * the screen before the backend.
 */
package ru.valvaro.android.feature_news

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.api.NewsService
import kotlinx.coroutines.runBlocking
import auth.AppScreen
import news.NewsPagingSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.valvaro.android.yanao.R
import stub.backend.StubBackend
import stub.client.SignedInBackend

/** News: the paged list (pressCenter/news/plist) from the main screen's "all news", with refresh, and an item's details with its image. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    /**
     * Set only by the paging test, which calls the stub with no app running.
     */
    private var backend: StubBackend? = null
    private var screens: AppScreen? = null

    @After
    fun stop() {
        screens?.stop()
        backend?.stop()
    }

    @Test
    fun theListRefreshesAndOpensAnItemWithItsImage() {
        val s = AppScreen().start(null).also { screens = it }
        s.waitFor("the main screen's news") { it.findViewById<View>(R.id.btnAllNews)?.visibility == View.VISIBLE }
        s.tap(R.id.btnAllNews)
        // itemCount counts the adapter's loaded items, not laid-out rows, so it can reach the
        // first page's 20.
        s.waitFor("the list") { (it.findViewById<RecyclerView>(R.id.listNews)?.adapter?.itemCount ?: 0) >= 20 }
        // A pull to refresh (the swipe's listener) loads the list again and ends the spinner
        s.scenario.onActivity {
            // The refresh listener is a private field of SwipeRefreshLayout, so the block reads
            // mListener by reflection and calls onRefresh as a swipe would.
            val refresher = it.findViewById<SwipeRefreshLayout>(R.id.refresherNews)
            // The spinner is turned on by hand, as a swipe would do, so the wait below shows that
            // the screen turned it off.
            refresher.isRefreshing = true
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(refresher) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        s.waitFor("the refresh") { !it.findViewById<SwipeRefreshLayout>(R.id.refresherNews).isRefreshing }
        // Taps the row whose texts contain this title.
        s.tapRow(R.id.listNews, "Открыт приём заявок на сертификаты")
        s.waitFor("the details") { it.navController.currentDestination?.id == R.id.news_details_fragment }
        assertEquals("Открыт приём заявок на сертификаты", s.text(R.id.textNewsTitle))
        // the backend's picture in place of the placeholder
        s.waitFor("the image") { it.findViewById<ImageView>(R.id.imageNews).drawable.let { image -> image is BitmapDrawable && shadowOf(image).createdFromResId != R.drawable.ic_news_placeholder } }
    }

    @Test
    fun aNewsItemOnTheMainScreenOpensItsDetails() {
        val s = AppScreen().start(null).also { screens = it }
        // A childCount above 0 means at least one news row is laid out and can be tapped.
        s.waitFor("the main screen's news") { it.findViewById<RecyclerView>(R.id.listMainNews).childCount > 0 }
        s.tapRow(R.id.listMainNews, null)
        s.waitFor("the details") { it.navController.currentDestination?.id == R.id.mainNewsDetailsFragment }
        assertEquals("12.12.2026", s.text(R.id.textNewsDate))
    }

    @Test
    fun theListIsPagedByOffsetTwentyAtATime() {
        // Its backend is kept in the field so stop() shuts it down.
        val stub = SignedInBackend()
        backend = stub.backend
        // The source is built from the Retrofit news service and the token API.
        val source = NewsPagingSource(stub.retrofit.create(NewsService::class.java), stub.tokenApi)
        // A Refresh with a null key starts at offset 0. The load size asked for is 60, yet the
        // page holds 20, so the page size comes from the source and not from the load size.
        val first = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 60, false)) } as PagingSource.LoadResult.Page
        // nextKey is the next offset: 0 + 20 = 20.
        assertEquals(20 to 20, first.data.size to first.nextKey)
        // Appending from offset 20 returns the tail, ids 21 and 22.
        val second = runBlocking { source.load(PagingSource.LoadParams.Append(20, 20, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf(21, 22), second.data.map { it.id })
        // A null nextKey after this short page means there is nothing more to append.
        assertEquals(null, second.nextKey)
    }
}
