package auth

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import android.app.Dialog
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.drawer.DrawerItem
import app.settings.ContourHolder
import app.settings.ContourType
import app.userdata.UserData
import app.userdata.UserMainData
import card.holder.HolderType
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import ru.valvaro.android.yanao.App
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import stub.backend.StubBackend
import stub.host.StubHost
import java.time.Duration

/**
 * MainActivity against the stub backend, driven as a user would (drawer, taps, typing, dialogs).
 * Each wait step runs the main looper for 50 ms and moves the clock on by [clockStep] more (debounced
 * screens). As a JUnit rule it stops the backend after each test.
 */
class AppScreen(private val clockStep: Duration = Duration.ZERO) : ExternalResource() {
    val app: App = ApplicationProvider.getApplicationContext()
    val backend: StubBackend = StubHost.startBackend(app).also { ContourHolder.instance.contour = ContourType.TEST }
    private var launched: ActivityScenario<MainActivity>? = null
    /** The activity, started on first use unless [launch] started it. */
    val scenario: ActivityScenario<MainActivity> get() = launched ?: launch()
    val session get() = app.secondComponent.dictionary

    fun launch(intent: Intent? = null): ActivityScenario<MainActivity> =
        (if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch<MainActivity>(intent)).also { launched = it }

    /** Starts the activity with [login] signed in as [role] (null: signed out), [before] done to the backend first. */
    fun start(login: String? = "ivanov", role: HolderType = HolderType.CARD_HOLDER, before: (StubBackend) -> Unit = {}) = apply {
        before(backend)
        if (login != null) signIn(login, role) else scenario
        idle()
    }

    fun stop() = StubHost.stopBackend(backend)

    override fun after() = stop()

    /** Signs [login] in as [role] as the sign-in screens end (session, tokens, drawer), then does [then] on the activity. */
    fun signIn(login: String = "ivanov", role: HolderType = HolderType.CARD_HOLDER, then: (MainActivity) -> Unit = {}) = scenario.onActivity {
        val tokens = backend.issueTokens(login)
        val user = { r: HolderType -> UserData(mainData = UserMainData(null, null, "Петрович", "Иванов", null, "Иван", null, null), roleCode = r.code, roleEnum = r) }
        session.setAuthData(user(HolderType.CARD_HOLDER))
        session.saveTokens(tokens.short, tokens.long)
        // saveTokens takes any other signed-in role for a card holder; the session keeps [role]
        session.setAuthData(user(role))
        it.onRefresh()
        then(it)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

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
            if (!clockStep.isZero) ShadowSystemClock.advanceBy(clockStep)
            if (read { runCatching { condition(it) }.onFailure { e -> failure = e }.getOrDefault(false) }) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what at ${destination()?.let(app.resources::getResourceEntryName)}: " +
            read { texts(it.window.decorView) + lists(it.window.decorView) } + " dialog: " + dialogTexts(), failure)
    }

    fun destination() = read { it.navController.currentDestination?.id }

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

    private fun lists(view: View?): List<String> = when (view) {
        is RecyclerView -> listOf("${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("#${view.id}")}: ${view.adapter?.itemCount} items, ${view.childCount} rows, ${view.width}x${view.height}, shown ${view.isShown}")
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun shown(): List<String> = read { texts(it.window.decorView) }

    fun text(id: Int) = read { it.findViewById<TextView>(id).text.toString() }

    /** The text of [id] if it shows, else null. */
    fun shownText(id: Int): String? = read { it.findViewById<TextView>(id)?.takeIf(View::isShown)?.text?.toString() }

    /** The texts of every row the list [id] holds, each bound as the list would bind it. */
    fun listed(id: Int): List<String> = read {
        val list = it.findViewById<RecyclerView>(id)
        val adapter = list.adapter ?: return@read emptyList()
        (0 until adapter.itemCount).flatMap { at ->
            adapter.createViewHolder(list, adapter.getItemViewType(at)).also { row -> adapter.bindViewHolder(row, at) }.itemView.let(::allTexts)
        }
    }

    fun allTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows the list [list] shows now. */
    fun rows(activity: MainActivity, list: Int): List<View> =
        activity.findViewById<RecyclerView>(list).let { (0 until it.childCount).map(it::getChildAt) }

    fun rowTexts(activity: MainActivity, list: Int) = rows(activity, list).flatMap(::texts)

    /** Whether each row of the list [list] shows its [box] before its [name], on one line. */
    fun boxesBesideNames(list: Int, box: Int, name: Int) = read {
        rows(it, list).all { row ->
            val (b, n) = row.findViewById<View>(box) to row.findViewById<View>(name)
            b.right <= n.left && n.width > 0 && b.top < n.bottom && n.top < b.bottom
        }
    }

    /** Taps [id] once it shows and the tap throttles (500 ms) have passed. */
    fun tap(id: Int) {
        if (!read { it.findViewById<View>(id)?.isShown == true }) waitFor("${app.resources.getResourceEntryName(id)} shown") { it.findViewById<View>(id).isShown }
        scenario.onActivity {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            it.findViewById<View>(id).performClick()
        }
    }

    /** Taps the row of [list] that shows [text] (any row: null), the [index]th of them, or that row's view [child]. */
    fun tapRow(list: Int, text: String?, child: Int? = null, index: Int = 0) = scenario.onActivity {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val row = rows(it, list).filter { row -> text == null || text in texts(row) }[index]
        (if (child == null) row else row.findViewById(child)).performClick()
    }

    /**
     * Types [text] into the field [id] (an app text field or spinner, or the edit field inside) as a keyboard does: the field takes
     * the focus as a text editor, its text is selected and replaced, a character at a time, through its filters and listeners.
     */
    fun type(id: Int, text: String) = scenario.onActivity {
        val field = it.findViewById<View>(id).let { view -> view as? EditText ?: edit(view)!! }
        val name = it.resources.getResourceEntryName(id)
        if (!field.isFocusableInTouchMode || !field.onCheckIsTextEditor())
            throw AssertionError("$name takes no keyboard: focusable on a tap ${field.isFocusableInTouchMode}, a text editor ${field.onCheckIsTextEditor()}")
        if (!field.requestFocus()) throw AssertionError("$name takes no focus")
        val keyboard = field.onCreateInputConnection(EditorInfo())!!
        keyboard.setSelection(0, field.length())
        keyboard.commitText("", 1)
        text.codePoints().forEach { c -> keyboard.commitText(String(Character.toChars(c)), 1) }
    }

    /** How many lines of text the field [id]'s box has room for now. */
    fun linesShown(id: Int) = read { edit(it.findViewById(id))!!.let { e -> (e.height - e.compoundPaddingTop - e.compoundPaddingBottom) / e.lineHeight } }

    /** The kind of text the field [id] asks the keyboard for (an InputType; 0: none, a picker). */
    fun inputType(id: Int) = read { edit(it.findViewById(id))!!.inputType }

    /** Lifts a finger off the field [id] (the fields that open a picker or a list do so on it), the tap throttles passed. */
    fun touch(id: Int) = scenario.onActivity {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        edit(it.findViewById(id))!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** Taps the date field [id] and picks [day].[month].[year] in the date picker it opens. */
    fun pickDate(id: Int, day: Int, month: Int, year: Int) {
        touch(id)
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onActivity {
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(year, month - 1, day)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun edit(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { edit(view.getChildAt(it)) }
        else -> null
    }

    /** The system Back, and the toolbar's Up. */
    fun back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    fun up() = scenario.onActivity { it.onSupportNavigateUp() }

    /** Takes the navigation [action] (a drawer item's, a menu item's) from the current screen. */
    fun navigate(action: Int) = scenario.onActivity { it.navController.navigate(action) }

    /** Picks the toolbar menu's item [id] (the screen's menu provider handles it). */
    fun menu(id: Int) = scenario.onActivity { it.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id)) }

    /** The toolbar's action [item] as it shows: the drawable its icon was made from and its word. */
    fun action(item: Int): Pair<Int?, String> = read {
        val view = it.findViewById<View>(R.id.toolbar).findViewById<TextView>(item)
        view.compoundDrawables[0]?.let { icon -> shadowOf(icon).createdFromResId } to view.text.toString()
    }

    /** Waits for the links and the support phone that the info endpoint gives at the start. */
    fun waitForProjectInfo() = waitFor("the project info") {
        it.getSharedPreferences("kzhk_preferences_links", 0).contains("link_SUPPORT")
    }

    /** Opens the drawer's [item] (a top item, or a child item inside its group). */
    fun drawer(item: DrawerItem) = scenario.onActivity { drawer(it, item) }

    /** Opens the drawer as the user's swipe does, then taps [item] in it. */
    fun drawer(activity: MainActivity, item: DrawerItem) {
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        val navList = activity.findViewById<ExpandableListView>(R.id.navList)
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

    fun drawerTitles(): List<String> = read(::drawerTitles)

    fun drawerTitles(activity: MainActivity): List<String> {
        val adapter = activity.findViewById<ExpandableListView>(R.id.navList).expandableListAdapter
        return (0 until adapter.groupCount).flatMap { g ->
            listOf(adapter.getGroup(g) as DrawerItem) + (0 until adapter.getChildrenCount(g)).map { c -> adapter.getChild(g, c) as DrawerItem }
        }.map { d -> activity.getString(d.titleRes) }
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
