package cards

import androidx.paging.PagingSource
import app.network.api.TokenApi
import discount.DiscountApi
import discount.DiscountPagingSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_discount.domain.entity.PartnersRequest
import stub.backend.StubBackend

/** The partner list of each discount programme against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscountsJobTest {
    private val backend = StubBackend.start()
    private val api = retrofitFor(backend.baseUrl) { "" }.create(DiscountApi::class.java)

    @After
    fun stop() = backend.stop()

    private fun partners(mir: Boolean) = runBlocking {
        DiscountPagingSource(PartnersRequest(mir = mir), api, object : TokenApi {})
            .load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
    }

    @Test
    fun theProgrammeSwitchChangesThePartnerList() {
        val regional = partners(mir = false)
        val mir = partners(mir = true)
        assertEquals(8 to 4, regional.data.size to mir.data.size)
        assertEquals("Аптека «Здоровье»", regional.data.first().name)
        assertEquals(listOf(5), mir.data.map { it.discountType }.distinct())
        assertNull(regional.nextKey)
    }
}
