package ru.valvaro.android.feature_about

import android.content.Intent
import card.holder.HolderType
import misc.FeatureTestApp
import misc.openGraph
import misc.view
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valvaro.android.yanao.R

/**
 * About: the app's version (the manifest's versionName); the terms, policy and guide buttons
 * open their pages (on the contour's server) in the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeatureTestApp::class)
class AboutTest {

    @Test
    fun linkButtonsOpenTheirPagesInTheBrowser() {
        val (activity, host) = openGraph(R.navigation.nav_graph_about_feature, HolderType.UNDEFINED)
        assertEquals("1.0", (host.view(R.id.textAppVersion) as android.widget.TextView).text.toString())
        val server = activity.getString(R.string.app_contour_prom_url)
        for ((button, link) in listOf(
            R.id.btnTermsOfUse to R.string.app_link_agreement,
            R.id.btnDataProcessingPolicy to R.string.app_link_policy,
            R.id.btnDataGuide to R.string.app_link_guide
        )) {
            host.view(button).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(server + activity.getString(link), intent.dataString)
        }
    }
}
