/*
 * Exercises the children feature through the launched app: each test opens a child from the
 * drawer's list, moves between navigation destinations by tapping views, and waits on the current
 * destination before acting again. Checks look either at what a screen shows or at what the
 * backend now stores. openChild is the shared entry point; it scrolls the list until the wanted
 * row is bound, taps it, and waits for the filled-in menu. tapText clicks by visible label.
 * childOnServer reads the child back over plain HTTP with a fresh token, so saved changes are
 * confirmed on the server rather than in the UI.
 */
package children

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.drawer.DrawerItem
import auth.AppScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ru.valvaro.android.core_ui.custom_view.AppInfoView
import ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView
import ru.valvaro.android.yanao.R
import java.time.Duration

/**
 * Children as a card holder reaches them from the drawer of MainActivity, against the stub backend:
 * the list, a child's menu with documents, addresses and contacts, settings, block and activate.
 */
@RunWith(RobolectricTestRunner::class)
class ChildrenScreensTest {
    /**
     * One AppScreen per test instance, stopped after each test.
     */
    private val screens = AppScreen().start()

    @After
    fun stop() = screens.stop()

    /** The drawer's Children item, then the menu of the child named [name], the list's [position]th. */
    private fun openChild(name: String, position: Int = 0) = with(screens) {
        drawer(DrawerItem.ChildrenItem)
        waitFor("the list") {
            // Scrolling inside the wait repeats until the row for name is present, so children
            // further down the list can be reached.
            it.findViewById<RecyclerView>(R.id.listChildren).scrollToPosition(position)
            name in texts(it.findViewById(R.id.listChildren))
        }
        tapRow(R.id.listChildren, name)
        // Also waits for the name field to be filled, so callers see the loaded child rather than
        // an empty menu.
        waitFor("the menu") { destination() == R.id.childMenu && it.findViewById<android.widget.TextView>(R.id.textName).text.isNotEmpty() }
    }

    /** The child [id] as the backend's next read returns it. */
    private fun childOnServer(id: Int): String =
        (java.net.URL("${screens.backend.baseUrl}user/children/$id").openConnection(java.net.Proxy.NO_PROXY) as java.net.HttpURLConnection)
            .apply { setRequestProperty("authorization", screens.backend.issueTokens("ivanov").short) }.inputStream.reader().readText()

    /**
     * Pops the navigation back stack directly instead of pressing Back.
     */
    private fun back() = screens.scenario.onActivity { it.navController.popBackStack() }

    /** Taps what reads [word] (a button, a menu row), as a user picks it by what it says. */
    private fun tapText(word: String) = screens.scenario.onActivity {
        // Advancing the clock one second before every tap keeps consecutive taps a second apart in
        // clock time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Starts at the matching TextView and walks up its parents to the first view with a click
        // listener, since a row's label need not be clickable itself; first throws if no text
        // matches or nothing up the chain is clickable.
        generateSequence(shownText(it.window.decorView, word)) { v -> v.parent as? View }.first(View::hasOnClickListeners).performClick()
    }

    /**
     * Depth-first search in child order that returns the first shown TextView whose whole text
     * equals word; hidden views and partial matches are skipped.
     */
    private fun shownText(view: View, word: String): View? =
        if (view is TextView && view.isShown && view.text.toString() == word) view
        else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { shownText(it, word) }

    @Test
    fun theListLeadsToAChildsDocumentsAddressesAndContacts() = with(screens) {
        openChild("Иванова Мария Ивановна")
        assertEquals("Иванова Мария Ивановна", text(R.id.textName))
        // each row of the child's menu shows its icon
        assertTrue(read { a -> listOf(R.id.layDocs, R.id.layAddresses, R.id.layContacts, R.id.laySettings).all { a.findViewById<AppMenuIconTextView>(it).drawable != null } })
        // each row of the menu leads where its title says
        tapText("Документы")
        waitFor("documents") { destination() == R.id.childDocs }
        // Each value under its own header
        val docs = read { (it.findViewById<ViewGroup>(R.id.layType).parent as ViewGroup).let { l ->
            (0 until l.childCount).map { i -> (l.getChildAt(i) as AppInfoView).run { header to text } } } }
        assertEquals(listOf("Тип документа" to app.getString(R.string.app_docs_fid_birth), "Серия" to "I-ПК", "Номер" to "654321",
            "Дата выдачи" to "20.04.2014", "Кем выдан" to "Отдел ЗАГС г. Салехарда", "Код подразделения" to "-", "Место рождения" to "г. Салехард"), docs)
        back()
        tapText("Адреса")
        waitFor("addresses") { destination() == R.id.childAddress }
        assertTrue("г. Салехард, ул. Мира, д. 5" in shown())
        back()
        tapText("Контакты")
        waitFor("contacts") { destination() == R.id.childContact }
        assertTrue("masha@example.ru" in shown())
    }

    @Test
    fun settingsSaveTheChildsLoginAndPassword() = with(screens) {
        // Position 1 scrolls to the second row before looking for this child.
        openChild("Иванов Пётр Иванович", 1)
        tap(R.id.laySettings)
        waitFor("settings") { destination() == R.id.childSettings }
        type(R.id.etLogin, "petya.ivanov")
        type(R.id.etPass, "Pass1234")
        tap(R.id.btnSave)
        // Polls the server's JSON for the new login rather than checking the screen.
        waitFor("the login saved") { "\"childLogin\":\"petya.ivanov\"" in childOnServer(102) }
    }

    @Test
    fun blockingAsksFirstThenShowsTheResult() = with(screens) {
        openChild("Иванова Мария Ивановна")
        tapText("Настройки")
        waitFor("settings") { destination() == R.id.childSettings }
        // Cancelling the confirmation changes nothing
        tap(R.id.btnActive)
        waitFor("the confirmation") { destination() == R.id.childBlock }
        tapText("Отмена")
        waitFor("settings again") { destination() == R.id.childSettings }
        // After cancelling, the stored status of child 101 is still 0.
        assertTrue("\"childStatus\":0" in childOnServer(101))
        tap(R.id.btnActive)
        waitFor("the confirmation") { destination() == R.id.childBlock }
        tapText("Подтвердить")
        waitFor("the result") { destination() == R.id.childResult }
        assertEquals(app.getString(R.string.child_block_success), text(R.id.textContent))
        // createdFromResId reports which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_status_success, read { shadowOf(it.findViewById<android.widget.ImageView>(R.id.imageIcon).drawable).createdFromResId })
        assertTrue("\"childStatus\":1" in childOnServer(101))
        // Back in settings the child can now be activated
        tapText("Хорошо")
        // Back in settings, the same button's label has switched to the activate string.
        waitFor("settings with activation") { destination() == R.id.childSettings && text(R.id.btnActive) == app.getString(R.string.child_activate) }
    }

    @Test
    fun aBlockedChildIsActivatedAtOnce() = with(screens) {
        openChild("Иванов Пётр Иванович", 1)
        tap(R.id.laySettings)
        waitFor("settings") { destination() == R.id.childSettings }
        // For the already blocked child, the same button goes straight to the result with no
        // confirmation, and the stored status returns to 0.
        tap(R.id.btnActive)
        waitFor("the result") { destination() == R.id.childResult }
        assertTrue("\"childStatus\":0" in childOnServer(102))
    }
}
