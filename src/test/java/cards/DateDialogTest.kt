package cards

import android.os.Bundle
import android.widget.NumberPicker
import misc.FeatureHostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.valvaro.android.feature_card_management.presentation.card_new.DateDialogFragment
import ru.valvaro.android.yanao.R

/** The validity dialog answers under the key and in the form the card params screen reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateDialogTest {
    @Test
    fun okSendsTheChosenMonthAndYearAsTheParamsScreenReadsThem() {
        val activity = Robolectric.buildActivity(FeatureHostActivity::class.java).create().start().resume().get()
        activity.setTheme(R.style.Theme_App)
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener("FRAGMENT_REQUEST_CARD_DATE", activity) { _, bundle -> result = bundle }
        DateDialogFragment().apply { arguments = Bundle().apply { putInt("CARD_MONTH_ARGS", 3); putInt("CARD_YEAR_ARGS", 27) } }
            .show(activity.supportFragmentManager, null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(2027, dialog.findViewById<NumberPicker>(R.id.pickerYear).value)
        dialog.findViewById<NumberPicker>(R.id.pickerMonth).value = 11
        dialog.findViewById<android.view.View>(R.id.btnLeft).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("11/27", result?.getString("CARD_ARGS"))
    }
}
