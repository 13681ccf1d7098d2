package servicehistory

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.settings.ContourHolder
import app.settings.ContourType
import app.userdata.UserData
import app.userdata.UserMainData
import card.holder.HolderType
import org.junit.rules.ExternalResource
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowSystemClock
import ru.valvaro.android.yanao.App
import ru.valvaro.android.yanao.MainActivity
import stub.backend.StubBackend
import stub.host.StubHost
import stub.client.SignedInBackend.Companion.awaitMain
import java.time.Duration

/**
 * A JUnit rule: the stub backend started for each test with the app pointed at it; [open] starts
 * MainActivity with [login] signed in as a card holder, then the test drives it as a user taps through it.
 */
class MainScreen : ExternalResource() {
    val app: App = ApplicationProvider.getApplicationContext()
    lateinit var backend: StubBackend
    lateinit var scenario: ActivityScenario<MainActivity>

    override fun before() {
        backend = StubHost.startBackend(app)
        ContourHolder.instance.contour = ContourType.TEST
    }

    override fun after() = StubHost.stopBackend(backend)

    fun open(login: String = "ivanov") {
        val tokens = backend.issueTokens(login)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity {
            app.secondComponent.dictionary.setAuthData(
                UserData(mainData = UserMainData(null, null, "Петрович", "Иванов", null, "Иван", null, null),
                    roleCode = 0, roleEnum = HolderType.CARD_HOLDER)
            )
            app.secondComponent.dictionary.saveTokens(tokens.short, tokens.long)
            it.onRefresh()
        }
    }

    fun <T> read(block: (MainActivity) -> T): T {
        var value: T? = null
        scenario.onActivity { value = block(it) }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    fun waitFor(what: String, condition: (MainActivity) -> Boolean) {
        runCatching { awaitMain { read { runCatching { condition(it) }.getOrDefault(false) }.takeIf { it } } }
            .onFailure { if (it.message != "timed out") throw it; throw AssertionError("timed out waiting for $what on ${destination()}: ${read { texts(it.window.decorView) + lists(it.window.decorView) }}") }
    }

    fun texts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun lists(view: View?): List<String> = when (view) {
        is RecyclerView -> listOf("${view.resources.getResourceEntryName(view.id)}: ${view.adapter?.itemCount} items, ${view.childCount} rows, ${view.width}x${view.height}, shown ${view.isShown}")
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun rows(activity: MainActivity, list: Int): List<View> =
        activity.findViewById<RecyclerView>(list).let { (0 until it.childCount).map(it::getChildAt) }

    fun rowTexts(activity: MainActivity, list: Int) = rows(activity, list).flatMap(::texts)

    /** Takes the navigation [action] (a drawer item's, a menu item's) from the current screen. */
    fun navigate(action: Int) = scenario.onActivity { it.navController.navigate(action) }

    /** Picks the toolbar menu's item [id] (the screen's menu provider handles it). */
    fun menu(id: Int) = scenario.onActivity { it.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id)) }

    /** Taps [id] once the tap throttles (500 ms) have passed. */
    fun tap(id: Int) = scenario.onActivity {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        it.findViewById<View>(id).performClick()
    }

    /** Taps the row of [list] that shows [text] (or the row's view [child]). */
    fun tapRow(list: Int, text: String, child: Int? = null) = scenario.onActivity {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val row = rows(it, list).first { row -> text in texts(row) }
        (if (child == null) row else row.findViewById(child)).performClick()
    }

    fun destination() = read { it.navController.currentDestination?.id }
}
