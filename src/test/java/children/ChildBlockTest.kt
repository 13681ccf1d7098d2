package children

import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import misc.FeatureHostActivity
import misc.FeatureTestApp
import misc.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.feature_children.presentation.support_fragment.ChildBlockFragment
import ru.valvaro.android.yanao.R

/**
 * The block confirmation: confirming hands the settings screen the result it toggles the status on
 * ("RESULT_BLOCK_CONFIRMED") and goes back; cancelling only goes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeatureTestApp::class)
class ChildBlockTest {

    private fun confirmOrCancel(button: Int): Boolean {
        val activity = Robolectric.buildActivity(FeatureHostActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        nav.graph = nav.createGraph(startDestination = "settings") {
            fragment<Fragment>("settings")
            fragment<ChildBlockFragment>("block")
        }
        var confirmed = false
        host.childFragmentManager.setFragmentResultListener("RESULT_BLOCK_CONFIRMED", activity) { _, _ -> confirmed = true }
        nav.navigate("block")
        idle()
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<android.view.View>(button).performClick()
        idle()
        assertEquals("settings", nav.currentDestination?.route)
        return confirmed
    }

    @Test
    fun confirmingBlocksAndCancellingDoesNot() {
        assertEquals(true, confirmOrCancel(R.id.btnConfirm))
        assertEquals(false, confirmOrCancel(R.id.btnCancel))
    }
}
