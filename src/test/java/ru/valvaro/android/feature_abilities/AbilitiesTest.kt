/*
 * Drives MainActivity under Robolectric through an AppScreen helper. Each test starts the app with
 * a login (or none) and a holder role, goes from the main screen's all-abilities button to the
 * seven-row catalogue, taps one row and checks that ability's page. The screen is kept in a field
 * so the @After method can stop it even when a test fails midway. The tests check where each
 * page's button navigates, what the portal button starts, and which buttons are hidden when signed
 * out or for a FICTIVE role.
 */
package ru.valvaro.android.feature_abilities

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.PrefsStorage
import card.holder.HolderType
import auth.AppScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.valvaro.android.yanao.R

/**
 * The abilities catalogue from the main screen's "all" button of MainActivity, and an ability's
 * page: its button opens the feature by deep link when signed in, sign-in when signed out, and the
 * portal in the browser.
 */
@RunWith(RobolectricTestRunner::class)
class AbilitiesTest {
    /**
     * Null until open runs; stop uses a safe call, so a test that failed before starting has
     * nothing to stop.
     */
    private var screens: AppScreen? = null

    @After
    fun stop() { screens?.stop() }

    /** The catalogue from the main screen, then the page of the ability at [index]. */
    private fun open(login: String?, index: Int, role: HolderType = HolderType.CARD_HOLDER) = AppScreen().start(login, role).also { s ->
        screens = s
        // The catalogue button must exist before the tap, so the helper polls until findViewById
        // finds it.
        s.waitFor("the main screen") { it.findViewById<View>(R.id.btnAllAbilities) != null }
        s.tap(R.id.btnAllAbilities)
        // Seven rows is the full catalogue; waiting for all of them means any index from 0 to 6
        // can be tapped.
        s.waitFor("the catalogue") { it.findViewById<RecyclerView>(R.id.recyclerView).childCount == 7 }
        // Null is passed where other tests pass row text, so the row is picked by its position in
        // the catalogue.
        s.tapRow(R.id.recyclerView, null, index = index)
        // Lets pending main-thread work run so the chosen page is in place before the caller's
        // first check.
        s.idle()
    }

    @Test
    fun everyPageLeadsACardHolderToItsFeature() {
        // Pairs in catalogue order: the button on the page at each index and the nav graph its tap
        // must enter. Indexes 0 and 4 both use btnServices but lead to different graphs, so the
        // same id stands for a different button on each page.
        val pages = listOf(
            R.id.btnServices to R.id.nav_graph_sign_up_events_feature,
            R.id.btnAbilityCertificatesAuth to R.id.nav_graph_certificates_feature,
            R.id.btnElneRen to R.id.nav_graph_social_tpass_feature,
            R.id.btnLongevity to R.id.nav_graph_longevity_feature,
            R.id.btnServices to R.id.nav_graph_services_feature,
            R.id.btnMore to R.id.nav_graph_discount_feature,
            R.id.btnLibraryCard to R.id.nav_graph_library_card_feature,
        )
        // Opened once at index 0; later indexes go back to the catalogue instead of restarting the
        // app.
        val s = open("ivanov", 0)
        pages.forEachIndexed { index, (button, graph) ->
            if (index > 0) {
                // Pops back to the catalogue but keeps it (inclusive is false), so its rows can be
                // tapped again.
                s.scenario.onActivity { it.navController.popBackStack(R.id.abilitiesMainFragment, false) }
                // The ?. lets the poll return false while the catalogue's list is not yet found,
                // instead of throwing.
                s.waitFor("the catalogue") { it.findViewById<RecyclerView>(R.id.recyclerView)?.childCount == 7 }
                s.tapRow(R.id.recyclerView, null, index = index)
            }
            // isShown needs the view and all its ancestors visible, so the wait ends only when the
            // page is displayed.
            s.waitFor("page $index") { it.findViewById<View>(button)?.isShown == true }
            if (button == R.id.btnMore) assertEquals("Скидки и бонусы у партнёров при оплате картой ЕКЖ или картой «Мир».", s.shownText(R.id.textContent))
            s.tap(button)
            // Checks the parent graph rather than the destination, so any start destination inside
            // the feature's graph passes.
            s.waitFor("the feature of page $index") { it.navController.currentDestination?.parent?.id == graph }
        }
    }

    @Test
    fun theEventsPortalOpensInTheBrowser() {
        val s = open("ivanov", 0)
        // For a signed-in card holder, the events page's button carries the sign-up text.
        assertEquals(s.app.getString(R.string.abilities_sign_in_classes_events), s.text(R.id.btnServices))
        // The portal address comes from the info endpoint, so the test waits for that response
        // before tapping.
        s.waitForProjectInfo()
        s.tap(R.id.btnPortal)
        // nextStartedActivity takes the intent Robolectric recorded from startActivity, so the
        // browser launch is checked without leaving the app.
        val intent = s.read { shadowOf(it).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The events link the info endpoint gave
        assertEquals("https://events.example.org/", intent.dataString)
    }

    @Test
    fun aSignedOutUserIsAskedToSignInByPasswordOrPin() {
        // A null login starts the app signed out.
        val s = open(null, 0)
        assertEquals(s.app.getString(R.string.abilities_events_text_not_authorized), s.text(R.id.textContent))
        // When signed out, the portal button is GONE, so it is removed from the layout rather than
        // just hidden.
        assertEquals(View.GONE, s.read { it.findViewById<View>(R.id.btnPortal).visibility })
        s.tap(R.id.btnServices)
        s.waitFor("sign-in") { it.navController.currentDestination?.id == R.id.authMainFragment }
        // With a PIN set, the PIN sign-in opens instead
        PrefsStorage.setPinCodeHash("hash")
        // Pops back to the events page and keeps it, so the same button can be tapped a second
        // time.
        s.scenario.onActivity { it.navController.popBackStack(R.id.abilitiesEventsFragment, false) }
        s.waitFor("the page again") { it.findViewById<View>(R.id.btnServices)?.isShown == true }
        s.tap(R.id.btnServices)
        s.waitFor("PIN sign-in") { it.navController.currentDestination?.id == R.id.authLoginPinFragment }
    }

    @Test
    fun anApplicantsPagesHideTheCardHoldersButtonsAndSayWhatTheyAreAbout() {
        // A FICTIVE holder opening row 6, the library card page.
        val s = open("petrova", 6, HolderType.FICTIVE)
        assertEquals(R.id.abilitiesLibraryCardFragment, s.destination())
        // For this role the page hides the button that leads a card holder at the same index into
        // the library card graph.
        assertEquals(View.GONE, s.read { it.findViewById<View>(R.id.btnLibraryCard).visibility })
        s.scenario.onActivity { it.navController.popBackStack(R.id.abilitiesMainFragment, false) }
        s.waitFor("the catalogue") { it.findViewById<RecyclerView>(R.id.recyclerView)?.childCount == 7 }
        // Row 1 of the catalogue is the certificates page.
        s.tapRow(R.id.recyclerView, null, index = 1)
        s.at(R.id.abilitiesCertificatesFragment)
        assertEquals("Сертификаты доступны держателям карты ЕКЖ: здесь видны их статус, остаток и история операций.", s.shownText(R.id.textAbilityCertificatesContent))
        assertEquals(View.GONE, s.read { it.findViewById<View>(R.id.btnAbilityCertificatesAuth).visibility })
    }
}
