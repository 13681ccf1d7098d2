/*
 * Binds one row of the library card status history adapter and checks which view each field lands
 * in. The adapter is a paging adapter, so data enters through submitData with a lifecycle that is
 * already resumed. The test waits on the main thread until the item count reaches one, then
 * creates and binds a holder by hand. HistoryStatusData takes its fields by position; the
 * assertions show the status value maps to a string resource and the card number is formatted into
 * another.
 */
package libraryCard

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.paging.PagingData
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quavovan.CardStatusHistoryAdapter
import ru.valvaro.android.feature_library_card.domain.entity.history.HistoryStatusData
import ru.valvaro.android.yanao.R
import stub.client.SignedInBackend.Companion.awaitMain

/** The library card's status history rows: each field in its own view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardStatusHistoryAdapterTest {
    @Test
    fun statusDateNoteAndCardNumberGoToTheirViews() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // An AppCompat theme is set on the application context before any row is inflated from it.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread checks, and the RESUMED state lets submitData
            // deliver the page.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val adapter = CardStatusHistoryAdapter()
        adapter.submitData(owner.lifecycle, PagingData.from(listOf(HistoryStatusData("Выдан новый билет", "БИБ-1", "Подключено", "01.01.2026"))))
        awaitMain { adapter.itemCount.takeIf { it == 1 } }
        // View type 0 with a plain FrameLayout parent is enough to inflate a row outside any
        // RecyclerView.
        val holder = adapter.createViewHolder(FrameLayout(context), 0)
        adapter.bindViewHolder(holder, 0)
        val text = { id: Int -> holder.itemView.findViewById<TextView>(id).text.toString() }
        // The raw status value is not shown; the connected string resource is shown in its place.
        assertEquals(context.getString(R.string.library_card_connected), text(R.id.textStatus))
        assertEquals("01.01.2026", text(R.id.textDate))
        assertEquals("Выдан новый билет", text(R.id.textComment))
        assertEquals(context.getString(R.string.library_card_current_library_card_number, "БИБ-1"), text(R.id.textCardNumber))
    }
}
