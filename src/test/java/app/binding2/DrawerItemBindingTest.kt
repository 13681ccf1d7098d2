/*
 * Checks under Robolectric that the drawer item binding inflates its layout and maps its two views
 * to their resource ids.
 */
package app.binding2

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvaro.android.yanao.R

/**
 * Runs with a plain Application, so the app's own App class is not started for this test.
 */
@RunWith(RobolectricTestRunner::class)
// App is still on the left-out list (the start issue brings it in)
@Config(application = android.app.Application::class)
class DrawerItemBindingTest {

    @Test
    fun inflatesTheDrawerItemLayoutThroughR() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A null parent means the root is inflated unattached.
        val binding = DrawerItemBinding.inflate(LayoutInflater.from(context), null)

        assertTrue(binding.root is LinearLayout)
        assertEquals(R.id.text_name, binding.textName.id)
        assertEquals(R.id.icon_main, binding.iconMain.id)
    }
}
