package ru.valvaro.android.feature_abilities

import android.content.Intent
import misc.FeatureTestApp
import misc.idle
import misc.openGraph
import misc.view
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import card.holder.HolderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valvaro.android.yanao.R

/**
 * The abilities catalogue and its pages in their own graph, with the session of a signed-in card
 * holder or of a signed-out user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeatureTestApp::class)
class AbilitiesTest {

    @Test
    fun catalogueListsEveryAbilityAndOpensItsPage() {
        val (_, host) = openGraph(R.navigation.nav_graph_abilities_feature, HolderType.UNDEFINED)
        val list = host.view(R.id.recyclerView) as RecyclerView
        assertEquals(7, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(R.id.abilitiesEventsFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun signedOutUserIsAskedToSignInAndCardHolderToSignUp() {
        val (activity, host) = openGraph(R.navigation.nav_graph_abilities_feature, HolderType.UNDEFINED, R.id.abilitiesEventsFragment)
        assertEquals(activity.getString(R.string.abilities_auth_and_continue), (host.view(R.id.btnServices) as Button).text)
        assertEquals(activity.getString(R.string.abilities_events_text_not_authorized), (host.view(R.id.textContent) as TextView).text)
        assertEquals(View.GONE, host.view(R.id.btnPortal).visibility)

        val (_, holderHost) = openGraph(R.navigation.nav_graph_abilities_feature, HolderType.CARD_HOLDER, R.id.abilitiesEventsFragment)
        assertEquals(activity.getString(R.string.abilities_sign_in_classes_events), (holderHost.view(R.id.btnServices) as Button).text)
        assertEquals(View.VISIBLE, holderHost.view(R.id.btnPortal).visibility)
    }

    @Test
    fun libraryCardPageHidesItsButtonFromHoldersWithoutTheCard() {
        val (_, host) = openGraph(R.navigation.nav_graph_abilities_feature, HolderType.ESIA, R.id.abilitiesLibraryCardFragment)
        assertEquals(View.GONE, host.view(R.id.btnLibraryCard).visibility)
    }

    @Test
    fun portalButtonOpensTheLongevityPortalInTheBrowser() {
        val (activity, host) = openGraph(R.navigation.nav_graph_abilities_feature, HolderType.CARD_HOLDER, R.id.abilitiesLongevityFragment)
        host.view(R.id.btnPortal).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.data.toString().endsWith(activity.getString(R.string.app_link_longevity)))
    }
}
