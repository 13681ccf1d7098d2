package ru.valvaro.android.feature_abilities

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.session.AuthSession
import app.card.dependencies.FeatureDependencies
import app.userdata.UserData
import card.holder.HolderType
import core.base.FirstComponentProvider
import core.base.SecondComponentProvider
import dependencies.CoreComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import ru.valvaro.android.yanao.R
import java.time.Duration

/**
 * The abilities catalogue and its pages in their own graph, with the session of a signed-in card
 * holder or of a signed-out user.
 */
@RunWith(RobolectricTestRunner::class)
// App (the components' owner) is still on the left-out list: this one gives the features the
// app's core component and a session in the given state.
@Config(application = AbilitiesTest.TestApp::class)
class AbilitiesTest {

    class TestApp : Application(), FirstComponentProvider, SecondComponentProvider {
        var state = HolderType.UNDEFINED
        override val firstComponent by lazy { CoreComponent(this) }
        override val secondComponent: FeatureDependencies by lazy {
            val session = object : AuthSession {
                override fun getState() = state
                override fun getAuthData(): UserData = error("no user")
                override fun getTokens() = "" to ""
                override fun clear() {}
                override fun logout() {}
                override fun isAdult() = true
                override fun isInState(state: HolderType) = state == this@TestApp.state
                override fun setAuthData(authData: UserData) {}
                override fun saveTokens(shortToken: String, longToken: String) {}
                override fun runIfCardHolder(callback: () -> Unit) { if (state == HolderType.CARD_HOLDER) callback() }
            }
            java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureDependencies::class.java)) { _, method, _ ->
                if (method.name == "getDictionary") session else error("not used by the abilities: ${method.name}")
            } as FeatureDependencies
        }
    }

    /** MainActivity (still left out) gives its fragments these four callbacks. */
    class Host : FragmentActivity(), app.settings.RefreshListener, app.settings.ActionListener, contract.SessionListener, app.settings.LoadListener {
        override fun onRefresh() {}
        override fun onDismiss() {}
        override fun onRetry() {}
        override fun onClear() {}
        override fun onLoaded() {}
    }

    private fun open(state: HolderType, destination: Int? = null): Pair<FragmentActivity, NavHostFragment> {
        (org.robolectric.RuntimeEnvironment.getApplication() as TestApp).state = state
        val controller = Robolectric.buildActivity(Host::class.java).create()
        val activity = controller.get()
        activity.setTheme(R.style.Theme_App)
        val host = NavHostFragment.create(R.navigation.nav_graph_abilities_feature)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        controller.start().resume().visible()
        destination?.let { host.navController.navigate(it) }
        shadowOf(Looper.getMainLooper()).idle()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return activity to host
    }

    private fun NavHostFragment.view(id: Int): View = childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(id)

    @Test
    fun catalogueListsEveryAbilityAndOpensItsPage() {
        val (_, host) = open(HolderType.UNDEFINED)
        val list = host.view(R.id.recyclerView) as RecyclerView
        assertEquals(7, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.abilitiesEventsFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun signedOutUserIsAskedToSignInAndCardHolderToSignUp() {
        val (activity, host) = open(HolderType.UNDEFINED, R.id.abilitiesEventsFragment)
        assertEquals(activity.getString(R.string.abilities_auth_and_continue), (host.view(R.id.btnServices) as Button).text)
        assertEquals(activity.getString(R.string.abilities_events_text_not_authorized), (host.view(R.id.textContent) as TextView).text)
        assertEquals(View.GONE, host.view(R.id.btnPortal).visibility)

        val (_, holderHost) = open(HolderType.CARD_HOLDER, R.id.abilitiesEventsFragment)
        assertEquals(activity.getString(R.string.abilities_sign_in_classes_events), (holderHost.view(R.id.btnServices) as Button).text)
        assertEquals(View.VISIBLE, holderHost.view(R.id.btnPortal).visibility)
    }

    @Test
    fun libraryCardPageHidesItsButtonFromHoldersWithoutTheCard() {
        val (_, host) = open(HolderType.ESIA, R.id.abilitiesLibraryCardFragment)
        assertEquals(View.GONE, host.view(R.id.btnLibraryCard).visibility)
    }

    @Test
    fun portalButtonOpensTheLongevityPortalInTheBrowser() {
        val (activity, host) = open(HolderType.CARD_HOLDER, R.id.abilitiesLongevityFragment)
        host.view(R.id.btnPortal).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.data.toString().endsWith(activity.getString(R.string.app_link_longevity)))
    }
}
