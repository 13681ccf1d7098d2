package ru.valvaro.android.feature_how_connect

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import card.holder.HolderType
import misc.FeatureTestApp
import misc.idle
import misc.openGraph
import misc.view
import misc.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_how_connect.presentation.mfc_list.SysaLinMfcListFragment
import ru.valvaro.android.feature_how_connect.presentation.mfc_map.SysaLinMfcMapFragment
import ru.valvaro.android.yanao.R
import stub.backend.StubBackend

/**
 * How to connect: the ways to get a card, the MFC offices (GET mfc/offices) on the pager's list
 * and map pages, an office's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeatureTestApp::class)
class HowConnectTest {
    private val backend = StubBackend.start()

    @After
    fun stop() = backend.stop()

    private inline fun <reified F : Fragment> Fragment.page(): F =
        childFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun officesPagerShowsTheMapFirstThenTheListAndAnOffice() {
        (RuntimeEnvironment.getApplication() as FeatureTestApp).baseUrl = backend.baseUrl
        val (activity, host) = openGraph(R.navigation.nav_graph_how_connect_feature, HolderType.UNDEFINED)
        assertEquals(View.VISIBLE, host.view(R.id.btnConnect).visibility)

        host.view(R.id.btnMfc).performClick()
        idle()
        assertEquals(R.id.sysaLinMfcPagerFragment, host.navController.currentDestination!!.id)
        val pagerFragment = host.childFragmentManager.primaryNavigationFragment!!
        val pager = host.view(R.id.viewpager) as ViewPager2
        assertEquals(1, pager.currentItem)
        val map = pagerFragment.page<SysaLinMfcMapFragment>().requireView().findViewById<WebView>(R.id.mapMfc)
        assertEquals(activity.getString(R.string.app_link_mfc_map), shadowOf(map).lastLoadedUrl)

        pager.setCurrentItem(0, false)
        idle()
        val list = pagerFragment.page<SysaLinMfcListFragment>().requireView().findViewById<RecyclerView>(R.id.listMfc)
        waitFor { list.adapter!!.itemCount == 3 }
        idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()

        assertEquals(R.id.sysaLinMfcDetailsFragment, host.navController.currentDestination!!.id)
        assertEquals("МФЦ Салехард", (host.view(R.id.textHeader) as TextView).text)
    }
}
