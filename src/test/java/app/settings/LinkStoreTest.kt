/*
 * Checks how LinkStore resolves an outside link from its preferences: a stored value is returned
 * as it is; without one, the test contour's server address goes before the link resource, except
 * for the support phone and the MFC map, which come from their resources alone.
 */
package app.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.yanao.R

/**
 * The outside links (FAQ, chat, map, portal, terms) when the info endpoint gave none, and when it did.
 */
@RunWith(RobolectricTestRunner::class)
// App is still on the left-out list (the start issue brings it in)
@Config(application = android.app.Application::class)
class LinkStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var links: LinkStore

    @Before
    fun selectTestContour() {
        // Selects the TEST contour before LinkStore is built, so the expected prefix is
        // app_contour_test_url; commit writes at once, so the value is there when the store reads
        // it.
        PrefsStorage.preferences = context.getSharedPreferences("ekzh_preferences", Context.MODE_PRIVATE)
        PrefsStorage.preferences!!.edit().putString("prefs_CONTOUR_ID", "TEST").commit()
        links = LinkStore(context)
    }

    @Test
    fun withoutAStoredLinkThePageIsOnTheContoursServer() {
        assertEquals(
            context.getString(R.string.app_contour_test_url) + context.getString(R.string.app_link_faq),
            links.getLink(links.preferences, "link_FAQ", R.string.app_link_faq)
        )
    }

    @Test
    fun supportPhoneAndMfcMapAreTakenAsTheyAre() {
        assertEquals(context.getString(R.string.app_link_support_phone), links.getLink(links.preferences, "link_SUPPORT", R.string.app_link_support_phone))
        assertEquals(context.getString(R.string.app_link_mfc_map), links.getLink(links.preferences, "link_MFC_MAP", R.string.app_link_mfc_map))
    }

    @Test
    fun aStoredLinkWins() {
        // Writing the key into LinkStore's own preferences overrides the resource default.
        links.preferences.edit().putString("link_FAQ", "https://help.example.org/faq").commit()
        assertEquals("https://help.example.org/faq", links.getLink(links.preferences, "link_FAQ", R.string.app_link_faq))
    }
}
