/*
 * Checks the how-to-connect section, opened from the drawer of a signed-out app under Robolectric.
 * The AppScreen is started in a field initializer and stopped by the @After method. One test
 * follows the MFC button to the offices pager: it checks the map page and the URL loaded into its
 * WebView, then switches to the list page and opens an office. The other test checks each way's
 * picture and name, where two of the ways navigate, and that the drawer's login item reaches the
 * auth graph.
 */
package ru.valvaro.android.feature_how_connect

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.drawer.DrawerItem
import auth.AppScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.valvaro.android.yanao.R

/**
 * How to connect from the drawer of MainActivity: the ways to get a card, the MFC offices
 * (GET mfc/offices) on the pager's map and list pages, an office's details.
 */
@RunWith(RobolectricTestRunner::class)
class HowConnectTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own app here.
     */
    private val screens = AppScreen().start(null)

    @After
    fun stop() = screens.stop()

    @Test
    fun officesPagerShowsTheMapFirstThenTheListAndAnOffice() = with(screens) {
        // The map URL comes from the info endpoint, so that response must be in before the map
        // page loads.
        waitForProjectInfo()
        drawer(DrawerItem.SysaLinItem)
        waitFor("the ways") { destination() == R.id.sysaLinMainFragment }
        tap(R.id.btnMfc)
        waitFor("the map page") { it.findViewById<WebView>(R.id.mapMfc) != null }
        // The pager opens on item 1, the map page, not on item 0.
        assertEquals(1, read { it.findViewById<ViewPager2>(R.id.viewpager).currentItem })
        // The map link the info endpoint gave
        assertEquals("https://mfc.example.org/map", read { shadowOf(it.findViewById<WebView>(R.id.mapMfc)).lastLoadedUrl })

        // smoothScroll is false, so the pager jumps straight to the list page with no scroll to
        // finish.
        scenario.onActivity { it.findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(0, false) }
        // Three rows, one for each office the stub returns.
        waitFor("the offices") { it.findViewById<RecyclerView>(R.id.listMfc).childCount == 3 }
        tapRow(R.id.listMfc, null)
        waitFor("the office") { destination() == R.id.sysaLinMfcDetailsFragment }
        assertEquals("МФЦ Салехард", text(R.id.textHeader))
    }

    @Test
    fun theWaysLeadToCardBindingAndSignIn() = with(screens) {
        drawer(DrawerItem.SysaLinItem)
        // In the assertion below, compoundDrawables[1] is the TextView's top drawable (the order
        // is left, top, right, bottom), which is how each picture sits above its name.
        at(R.id.sysaLinMainFragment)
        assertEquals("Если у вас есть учётная запись на портале Госуслуг, войдите через неё:", shownText(R.id.textConnectPortal))
        // each way shows its picture above its name
        assertEquals(listOf(
            R.drawable.ic_how_connect_bank_card to app.getString(R.string.how_connect_bank_card),
            R.drawable.ic_how_connect_snils to app.getString(R.string.how_connect_snils),
            R.drawable.ic_how_connect_document to app.getString(R.string.how_connect_document),
        ), read { listOf(R.id.imageBankCard, R.id.imageSnils, R.id.imageDocument).map { id ->
            it.findViewById<TextView>(id).let { way -> shadowOf(way.compoundDrawables[1]).createdFromResId to way.text.toString() }
        } })
        // Only two of the three ways are followed; each pair is a way's view and the graph its tap
        // must enter.
        for ((way, graph) in listOf(R.id.imageBankCard to R.id.nav_graph_card_management_feature, R.id.imageSnils to R.id.nav_graph_auth_feature)) {
            waitFor("the ways") { destination() == R.id.sysaLinMainFragment }
            tap(way)
            waitFor("the graph of $way") { it.navController.currentDestination?.parent?.id == graph }
            // Pops back to the ways but keeps them, so the next pass can tap another way; that
            // pass waits for the destination first.
            scenario.onActivity { it.navController.popBackStack(R.id.sysaLinMainFragment, false) }
        }
        // The drawer's login item must enter the same auth graph as the SNILS way.
        drawer(DrawerItem.LoginItem)
        waitFor("the sign-in") { it.navController.currentDestination?.parent?.id == R.id.nav_graph_auth_feature }
    }
}
