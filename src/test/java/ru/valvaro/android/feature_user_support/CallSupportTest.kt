package ru.valvaro.android.feature_user_support

import android.content.Intent
import android.os.Looper
import android.widget.ExpandableListView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.drawer.DrawerItem
import app.settings.ContourHolder
import app.settings.ContourType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.valvaro.android.yanao.App
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import stub.host.StubHost

/**
 * Support: the drawer's call item opens the dialer (ACTION_DIAL, no call placed) on the support
 * number the info endpoint gave.
 */
@RunWith(RobolectricTestRunner::class)
class CallSupportTest {
    private val app: App = ApplicationProvider.getApplicationContext()
    private val backend = StubHost.startBackend(app)

    @After
    fun stop() = StubHost.stopBackend(backend)

    @Test
    fun callItemDialsTheSupportNumber() {
        ContourHolder.instance.contour = ContourType.TEST
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onActivity {
            val navList = it.findViewById<ExpandableListView>(R.id.navList)
            val adapter = navList.expandableListAdapter
            val (group, child) = (0 until adapter.groupCount).firstNotNullOf { g ->
                (0 until adapter.getChildrenCount(g)).firstOrNull { c -> adapter.getChild(g, c) == DrawerItem.CallSupportItem }?.let { g to it }
            }
            navList.expandGroup(group)
            val position = navList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
            navList.performItemClick(navList, position, 0)
            val intent = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, intent.action)
            // The number the info endpoint gave at the start (stubs/data/backend.json) wins over the built-in one
            assertEquals("tel:+78001234567", intent.dataString)
        }
    }
}
