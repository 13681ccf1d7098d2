package ru.valvaro.android.feature_about

import android.content.Intent
import app.drawer.DrawerItem
import auth.AppScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.valvaro.android.yanao.R
import stub.backend.HttpResponse

/**
 * About from the drawer of MainActivity: the app's version (the manifest's versionName); the terms,
 * policy and guide buttons open the files the info endpoint named, or the contour's own pages when
 * it named none.
 */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private var screens: AppScreen? = null

    @After
    fun stop() { screens?.stop() }

    /** The pages the three buttons open, in the browser. */
    private fun open(screens: AppScreen): List<String> = with(screens) {
        this@AboutTest.screens = this
        drawer(DrawerItem.AboutItem)
        waitFor("about") { destination() == R.id.aboutFragment }
        assertEquals("1.0", text(R.id.textAppVersion))
        listOf(R.id.btnTermsOfUse, R.id.btnDataProcessingPolicy, R.id.btnDataGuide).map { button ->
            tap(button)
            read { shadowOf(it).nextStartedActivity }.also { intent -> assertEquals(Intent.ACTION_VIEW, intent.action) }.dataString
        }
    }

    @Test
    fun linkButtonsOpenTheFilesTheInfoEndpointNamed() {
        assertEquals(listOf("agreement", "policy", "guide").map { "https://docs.example.org/$it.pdf" }, open(AppScreen().start(null)))
    }

    @Test
    fun withoutTheInfoEndpointTheContoursPagesOpen() {
        val s = AppScreen().start(null) { it.server.route("GET", "info") { HttpResponse(500) } }
        val server = s.app.getString(R.string.app_contour_test_url)
        assertEquals(listOf(R.string.app_link_agreement, R.string.app_link_policy, R.string.app_link_guide).map { server + s.app.getString(it) }, open(s))
    }
}
