/*
 * Launches MainActivity through the AppScreen rule against the stub backend and checks the main
 * screen, drawer and notifications under four conditions: signed out, as a card holder, without a
 * connection and with an expired session. Sign-in is simulated by writing the user and tokens into
 * the session dictionary and then calling the activity's refresh, retry and loaded callbacks.
 * Waits poll the activity through screen.waitFor. The unread count is read straight from the
 * stub's HTTP endpoint with the short token kept from sign-in.
 */
package ru.valvaro.android.yanao

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.drawer.DrawerItem
import androidx.viewpager2.widget.ViewPager2
import app.userdata.UserData
import app.userdata.UserMainData
import com.google.android.material.tabs.TabLayout
import card.holder.HolderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import auth.AppScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: App and MainActivity as Android starts them, against the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val screen = AppScreen()
    /**
     * signInCardHolder sets this value and unreadOnServer sends it as the authorization header; it
     * stays empty until a sign-in.
     */
    private var shortToken = ""

    /**
     * Signs in as the stub's card holder the way the sign-in screens end: the session holds the
     * user and the tokens, the activity refreshes the drawer and registers the push token, and the
     * back stack returns to the main screen.
     */
    private fun ActivityScenario<MainActivity>.signInCardHolder(sessionExpired: Boolean = false) {
        // Leaves the main screen first, as the sign-in flow does, and waits until its news layout
        // is gone from the view tree.
        onActivity { it.navController.navigate(R.id.action_main_to_myServices) }
        screen.waitFor("another screen") { it.findViewById<View>(R.id.layNews) == null }
        onActivity {
            // The stub issues these tokens for the login ivanov, so its endpoints accept them.
            val tokens = screen.backend.issueTokens("ivanov")
            shortToken = tokens.short
            screen.app.secondComponent.dictionary.setAuthData(
                UserData(mainData = UserMainData(null, null, "Петрович", "Иванов", null, "Иван", null, null),
                    roleCode = 0, roleEnum = HolderType.CARD_HOLDER)
            )
            screen.app.secondComponent.dictionary.saveTokens(tokens.short, tokens.long)
            // Expiring sessions after the tokens are saved makes the stub refuse the very tokens
            // the session now holds.
            if (sessionExpired) screen.backend.expireSessions()
            it.onRefresh()
            it.onRetry()
            it.onLoaded()
        }
    }

    private fun start(): ActivityScenario<MainActivity> = screen.launch()

    /** Starts signed out, signs in as the card holder and waits for the main screen's notifications. */
    private fun startAsCardHolder(): ActivityScenario<MainActivity> = start().apply {
        // Sign-in starts only after the signed-out screen has shown its news.
        screen.waitFor("news") { it.texts(R.id.listMainNews).isNotEmpty() }
        signInCardHolder()
        screen.waitFor("notifications") { it.texts(R.id.listNotifications).isNotEmpty() }
    }

    /**
     * Flattens every text of every row of the list with this id, in row order.
     */
    private fun MainActivity.texts(id: Int): List<String> = screen.rows(this, id).flatMap(screen::allTexts)

    /** Whether each tab of the abilities strip draws the filled dot (the primary colour) at its centre. */
    private fun dots() = screen.read {
        // the strip draws its tabs' backgrounds itself
        val tabs = it.findViewById<TabLayout>(R.id.tabAbilities)
        // Draws the strip into an off-screen ARGB bitmap, which only gets real pixels under the
        // native graphics mode that the test calling dots sets.
        val drawn = Bitmap.createBitmap(tabs.width, tabs.height, Bitmap.Config.ARGB_8888).also { bitmap -> tabs.draw(Canvas(bitmap)) }
        (0 until tabs.tabCount).map { at ->
            val tab = tabs.getTabAt(at)!!.view
            // Tabs sit in an inner strip, so x adds that parent's left to the tab's own: with a
            // parent left of 0 and a tab at 100 that is 60 wide, the pixel is read at x 130. Only
            // an exact match with the primary colour counts as a filled dot.
            drawn.getPixel((tab.parent as View).left + tab.left + tab.width / 2, tab.top + tab.height / 2) == it.getColor(R.color.primary)
        }
    }

    /**
     * Native graphics mode lets dots read real pixels from the tab strip.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun startShowsNewsAndTheSignInPromptToASignedOutUser() {
        val scenario = start()
        screen.waitFor("news") { it.texts(R.id.listMainNews).isNotEmpty() }
        scenario.onActivity {
            // The bound counts texts, not rows, so it covers every text that the news rows show.
            assertTrue(it.texts(R.id.listMainNews).size in 2..11)
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.textAuth).visibility)
            assertEquals("Войдите, чтобы видеть свои карты, услуги и уведомления.", it.findViewById<TextView>(R.id.textAuthInfo).text.toString())
            assertEquals(View.GONE, it.findViewById<View>(R.id.layNotifications).visibility)
            assertEquals(listOf(it.getString(R.string.app_drawer_login)), screen.drawerTitles(it).take(1))
            assertFalse(it.getString(R.string.app_drawer_notifications) in screen.drawerTitles(it))
        }
        // the abilities pager's tab strip: a filled dot for the page shown, a ring for each other page
        assertEquals(listOf(true, false, false, false, false, false, false), dots())
        // Showing page index 2 has to move the filled dot to the third tab.
        scenario.onActivity { it.findViewById<ViewPager2>(R.id.pagerAbilities).currentItem = 2 }
        // Lets the pager's page change reach the strip before the strip is drawn again.
        screen.idle()
        assertEquals(listOf(false, false, true, false, false, false, false), dots())
    }

    @Test
    fun cardHolderSeesTheLatestNotificationsAndTheDrawerLeadsToTheirList() {
        val scenario = startAsCardHolder()
        scenario.onActivity {
            // The name shows surname, first name and patronymic in that order, taken from the
            // UserMainData set at sign-in.
            assertEquals("Иванов Иван Петрович", it.findViewById<TextView>(R.id.textUser).text.toString())
            assertTrue("Начисление баллов" in it.texts(R.id.listNotifications))
            val titles = screen.drawerTitles(it)
            assertTrue(titles.containsAll(listOf(it.getString(R.string.app_drawer_notifications), it.getString(R.string.app_drawer_children), it.getString(R.string.app_drawer_logout))))
            // the account group opens, then its first item (notifications) is tapped
            val navList = it.findViewById<ExpandableListView>(R.id.navList)
            // Expanding the group first makes its children part of the list's flat positions.
            navList.expandGroup(0)
            // Flat position 0 is the group header, so position 1 is its first child, the
            // notifications item.
            navList.performItemClick(navList, 1, 0)
        }
        screen.waitFor("notifications list") { it.navController.currentDestination?.id == R.id.notificationsFragment }
    }

    @Test
    fun withoutConnectionTheMainScreenSaysThereIsNoNews() {
        // Stopping the stub before launch makes every request fail from the start.
        screen.backend.stop()
        val scenario = start()
        screen.waitFor("the no-news label") { it.findViewById<View>(R.id.textNoNews).visibility == View.VISIBLE }
        scenario.onActivity {
            assertEquals(View.GONE, it.findViewById<View>(R.id.listMainNews).visibility)
            assertEquals(View.GONE, it.findViewById<View>(R.id.btnAllNews).visibility)
            assertEquals("Новостей пока нет.", it.findViewById<TextView>(R.id.textNoNews).text.toString())
        }
    }

    @Test
    fun anExpiredSessionShowsNoNotifications() {
        val scenario = start()
        screen.waitFor("news") { it.texts(R.id.listMainNews).isNotEmpty() }
        // Signs in with tokens the stub already refuses, so the notifications request fails.
        scenario.signInCardHolder(sessionExpired = true)
        screen.waitFor("the no-notifications label") {
            it.findViewById<View>(R.id.layNotifications).visibility == View.VISIBLE &&
                it.findViewById<View>(R.id.listNotifications).visibility == View.GONE
        }
        scenario.onActivity {
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.textNoNotifications).visibility)
            assertEquals("Уведомлений пока нет.", it.findViewById<TextView>(R.id.textNoNotifications).text.toString())
            // The unread counter stays hidden, while the news loaded before sign-in is still
            // shown.
            assertEquals(View.GONE, it.findViewById<View>(R.id.textCount).visibility)
            assertTrue(it.texts(R.id.listMainNews).isNotEmpty())
        }
    }

    @Test
    fun aNotificationOpenedFromItsListIsMarkedReadOnTheServer() {
        val scenario = startAsCardHolder()
        screen.drawer(DrawerItem.NotificationsItem)
        screen.waitFor("the paged list") {
            it.navController.currentDestination?.id == R.id.notificationsFragment && "Начисление баллов" in it.texts(R.id.listNotifications)
        }
        // The endpoint answers with the count as a JSON string, so the quotes are trimmed before
        // parsing; a body of "5" with its quotes becomes 5.
        val unread = unreadOnServer().trim('"').toInt()
        // Opens the first row, whose details header has to read Начисление баллов.
        scenario.onActivity { it.findViewById<RecyclerView>(R.id.listNotifications).getChildAt(0).performClick() }
        screen.waitFor("the details") { it.findViewById<TextView>(R.id.textHeader)?.text?.toString() == "Начисление баллов" }
        // Opening the details marks the item read on the server, so the count there drops by
        // exactly one.
        screen.waitFor("the read flag saved") { unreadOnServer() == "\"${unread - 1}\"" }
        // Back on the main screen, the unread count follows
        screen.back()
        // Each back press is checked to land on the expected screen before the next one.
        screen.at(R.id.notificationsFragment)
        screen.back()
        screen.at(R.id.mainFragment)
        screen.waitFor("the main screen's count") { it.findViewById<TextView>(R.id.textCount)?.text?.toString() == "${unread - 1}" }
    }

    @Test
    fun aFailedNotificationsListIsLoadedAgainByTheDialogsRetry() {
        val scenario = startAsCardHolder()
        // The stub fails the next notifications request once, so the list's first load fails and
        // the retry succeeds.
        screen.backend.notificationFailures = 1
        scenario.onActivity { it.navController.navigate(R.id.action_main_to_notifications) }
        screen.waitFor("the retry offer") {
            screen.dialog()?.findViewById<TextView>(R.id.btnLeft)?.text == it.getString(R.string.dialog_text_retry)
        }
        // Tapping retry loads the list again, this time from a working stub.
        scenario.onActivity { screen.dialog()!!.findViewById<View>(R.id.btnLeft).performClick() }
        screen.waitFor("the list") { "Начисление баллов" in it.texts(R.id.listNotifications) }
    }

    /**
     * Reads the stub's unread count over plain HTTP outside the app, with no proxy, sending
     * shortToken as the authorization header.
     */
    private fun unreadOnServer(): String =
        (java.net.URL("${screen.backend.baseUrl}notifications/check").openConnection(java.net.Proxy.NO_PROXY) as java.net.HttpURLConnection)
            .apply { setRequestProperty("authorization", shortToken) }.inputStream.reader().readText()
}
