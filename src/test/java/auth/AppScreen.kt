package auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import android.app.Dialog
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
import ru.valvaro.android.yanao.R
import stub.backend.StubBackend
import stub.host.StubHost
import java.time.Duration

/** MainActivity against the stub backend, driven as a user would (drawer, taps, typing, dialogs). */
class AppScreen {
    val app: App = ApplicationProvider.getApplicationContext()
    val backend: StubBackend = StubHost.startBackend(app).also { ContourHolder.instance.contour = ContourType.TEST }
    val scenario: ActivityScenario<MainActivity> by lazy { ActivityScenario.launch(MainActivity::class.java) }
    val session get() = app.secondComponent.dictionary

    fun stop() = StubHost.stopBackend(backend)

    /** Signs [login] in as [role] as the sign-in screens end (session, tokens, drawer). */
    fun signIn(login: String = "ivanov", role: HolderType = HolderType.CARD_HOLDER) = scenario.onActivity {
        val tokens = backend.issueTokens(login)
        val user = { r: HolderType -> UserData(mainData = UserMainData(null, null, "Петрович", "Иванов", null, "Иван", null, null), roleCode = r.code, roleEnum = r) }
        session.setAuthData(user(HolderType.CARD_HOLDER))
        session.saveTokens(tokens.short, tokens.long)
        // saveTokens takes any other signed-in role for a card holder; the session keeps [role]
        session.setAuthData(user(role))
        it.onRefresh()
    }

    fun <T> read(block: (MainActivity) -> T): T {
        var value: T? = null
        scenario.onActivity { value = block(it) }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    fun waitFor(what: String, condition: (MainActivity) -> Boolean) {
        var failure: Throwable? = null
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (read { runCatching { condition(it) }.onFailure { e -> failure = e }.getOrDefault(false) }) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what at ${read { it.resources.getResourceEntryName(destination()) }}: " +
            read { texts(it.window.decorView) } + " dialog: " + dialogTexts(), failure)
    }

    fun destination() = read { it.navController.currentDestination?.id ?: 0 }

    /** Waits until [destination] is the current one and its fragment's view is up. */
    fun at(destination: Int) = waitFor("destination") {
        it.navController.currentDestination?.id == destination && it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.primaryNavigationFragment?.let { f -> f.isResumed && f.view != null } == true
    }

    fun texts(view: View?): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun shown(): List<String> = read { texts(it.window.decorView) }

    /** The texts of every row the list [id] holds, each bound as the list would bind it. */
    fun listed(id: Int): List<String> = read {
        val list = it.findViewById<RecyclerView>(id)
        val adapter = list.adapter ?: return@read emptyList()
        (0 until adapter.itemCount).flatMap { at ->
            adapter.createViewHolder(list, adapter.getItemViewType(at)).also { row -> adapter.bindViewHolder(row, at) }.itemView.let(::allTexts)
        }
    }

    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps [id] once the tap throttles (500 ms) have passed. */
    fun tap(id: Int) = scenario.onActivity {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        it.findViewById<View>(id).performClick()
    }

    /** Types [text] into the edit field inside [id]. */
    fun type(id: Int, text: String) = scenario.onActivity {
        val view = it.findViewById<View>(id)
        (view as? EditText ?: edit(view)!!).setText(text)
    }

    private fun edit(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { edit(view.getChildAt(it)) }
        else -> null
    }

    /** Opens the drawer's [item] (a top-level item, or one in the account group). */
    fun drawer(item: DrawerItem) = scenario.onActivity {
        val list = it.findViewById<ExpandableListView>(R.id.navList)
        val groups = (0 until list.expandableListAdapter.groupCount).map { g -> list.expandableListAdapter.getGroup(g) as DrawerItem }
        groups.indices.forEach(list::collapseGroup)
        val top = groups.indexOf(item)
        if (top >= 0) list.performItemClick(list, top, 0)
        else {
            val group = groups.indexOfFirst { g -> item in g.children }
            list.expandGroup(group)
            list.performItemClick(list, group + 1 + groups[group].children.indexOf(item), 0)
        }
    }

    fun drawerTitles(): List<String> = read {
        val adapter = it.findViewById<ExpandableListView>(R.id.navList).expandableListAdapter
        (0 until adapter.groupCount).flatMap { g ->
            val group = adapter.getGroup(g) as DrawerItem
            listOf(it.getString(group.titleRes)) + group.children.map { c -> it.getString(c.titleRes) }
        }
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun dialogTexts(): List<String> = dialog()?.window?.decorView?.let(::texts).orEmpty()

    /** Waits for a dialog and taps its button [id] (btnOk, btnLeft, btnRight). */
    fun answer(id: Int) {
        waitFor("a dialog") { dialog() != null }
        scenario.onActivity {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            dialog()!!.findViewById<View>(id).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
