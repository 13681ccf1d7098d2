package ru.valvaro.android.feature_news

import android.os.Looper
import android.widget.TextView
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.network.api.NewsService
import app.settings.ContourHolder
import app.settings.ContourType
import kotlinx.coroutines.runBlocking
import news.NewsPagingSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.valvaro.android.yanao.App
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import stub.backend.StubBackend
import stub.client.SignedInBackend
import stub.host.StubHost
import java.time.Duration

/** News: an item's details from the main screen's carousel, and the list's pages (pressCenter/news/plist). */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private var backend: StubBackend? = null

    @After
    fun stop() {
        backend?.let { StubHost.stopBackend(it) }
    }

    @Test
    fun aNewsItemOpensItsDetails() {
        backend = StubHost.startBackend(app)
        ContourHolder.instance.contour = ContourType.TEST
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        var list: RecyclerView? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            scenario.onActivity { list = it.findViewById<RecyclerView>(R.id.listMainNews).takeIf { l -> l.childCount > 0 } }
            if (list != null) break
            Thread.sleep(25)
        }
        scenario.onActivity { list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        scenario.onActivity {
            assertEquals(R.id.mainNewsDetailsFragment, it.navController.currentDestination?.id)
            assertEquals("Открыт приём заявок на сертификаты", it.findViewById<TextView>(R.id.textNewsTitle).text.toString())
            assertEquals("12.12.2026", it.findViewById<TextView>(R.id.textNewsDate).text.toString())
        }
    }

    @Test
    fun theListIsPagedByOffsetTwentyAtATime() {
        val stub = SignedInBackend()
        backend = stub.backend
        val source = NewsPagingSource(stub.retrofit.create(NewsService::class.java), stub.tokenApi)
        val first = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 60, false)) } as PagingSource.LoadResult.Page
        assertEquals(20 to 20, first.data.size to first.nextKey)
        val second = runBlocking { source.load(PagingSource.LoadParams.Append(20, 20, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf(21, 22), second.data.map { it.id })
        assertEquals(null, second.nextKey)
    }
}
