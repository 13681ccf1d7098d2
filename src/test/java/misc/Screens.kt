package misc

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.drawer.DrawerItem
import app.settings.ContourHolder
import app.settings.ContourType
import app.userdata.UserData
import app.userdata.UserMainData
import card.holder.HolderType
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import ru.valvaro.android.yanao.App
import ru.valvaro.android.yanao.MainActivity
import stub.backend.StubBackend
import stub.host.StubHost
import java.time.Duration

/** MainActivity against the stub backend, signed in as [login] in [role] or signed out (null). */
class Screens(login: String? = "ivanov", role: HolderType = HolderType.CARD_HOLDER, before: (StubBackend) -> Unit = {}) {
    val app: App = ApplicationProvider.getApplicationContext()
    val backend: StubBackend = StubHost.startBackend(app)
    val scenario: ActivityScenario<MainActivity>

    init {
        ContourHolder.instance.contour = ContourType.TEST
        before(backend)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        if (login != null) scenario.onActivity {
            val tokens = backend.issueTokens(login)
            val user = UserData(mainData = UserMainData(null, null, "Петрович", "Иванов", null, "Иван", null, null),
                roleCode = role.code, roleEnum = role)
            app.secondComponent.dictionary.setAuthData(user)
            app.secondComponent.dictionary.saveTokens(tokens.short, tokens.long)
            // Saving the tokens makes any signed-in user a card holder; the user's next read sets the role again
            if (role != HolderType.CARD_HOLDER) app.secondComponent.dictionary.setAuthData(user)
            it.onRefresh()
        }
        idle()
    }

    fun stop() = StubHost.stopBackend(backend)

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    fun <T> read(block: (MainActivity) -> T): T {
        var value: T? = null
        scenario.onActivity { value = block(it) }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    fun waitFor(what: String, condition: (MainActivity) -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (read { runCatching { condition(it) }.getOrDefault(false) }) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what at ${read { it.navController.currentDestination }}: " +
            read { texts(it.window.decorView) + lists(it.window.decorView) })
    }

    /** Taps the view [id] once the tap throttles (500 ms) have passed. */
    fun tap(id: Int) = scenario.onActivity {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        it.findViewById<View>(id).performClick()
    }

    /** Taps the row of list [id] that shows [text] (or the row at [index]). */
    fun tapRow(id: Int, text: String?, index: Int = 0) = scenario.onActivity {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val list = it.findViewById<RecyclerView>(id)
        (0 until list.childCount).map(list::getChildAt).filter { row -> text == null || text in texts(row) }[index].performClick()
    }

    /** Opens the drawer's [item] (a child item inside its group, or a top item). */
    fun drawer(item: DrawerItem) = scenario.onActivity {
        val navList = it.findViewById<ExpandableListView>(ru.valvaro.android.yanao.R.id.navList)
        val adapter = navList.expandableListAdapter
        val top = (0 until adapter.groupCount).firstOrNull { g -> adapter.getGroup(g) == item }
        val position = if (top != null) navList.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(top)) else {
            val (group, child) = (0 until adapter.groupCount).firstNotNullOf { g ->
                (0 until adapter.getChildrenCount(g)).firstOrNull { c -> adapter.getChild(g, c) == item }?.let { g to it }
            }
            navList.expandGroup(group)
            navList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
        }
        navList.performItemClick(navList, position, 0)
    }

    fun destination() = read { it.navController.currentDestination?.id }

    fun text(id: Int) = read { it.findViewById<TextView>(id).text.toString() }

    fun screenTexts() = read { texts(it.window.decorView) }

    /** The texts of the dialog shown last, if it is still showing. */
    fun dialogTexts(): List<String> = read { ShadowDialog.getLatestDialog()?.takeIf { d -> d.isShowing }?.window?.decorView.let(::texts) }

    companion object {
        private fun lists(view: View?): List<String> = when (view) {
            is RecyclerView -> listOf("${view.adapter?.itemCount} items, ${view.childCount} rows, ${view.width}x${view.height}")
            is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun texts(view: View?): List<String> = when (view) {
            is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
