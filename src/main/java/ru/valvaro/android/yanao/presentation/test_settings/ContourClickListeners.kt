/*
 * Three listeners on the test settings screen share one throttled onClick and differ only by their
 * radio button id: btnTest, btnOffice or btnProm. An accepted click passes the fragment and that
 * id to TestSettingsFragment.onContourSelected.
 */
package ru.valvaro.android.yanao.presentation.test_settings

import android.os.SystemClock
import android.view.View
import androidx.annotation.IdRes
import o7.ClickThrottle
import ru.valvaro.android.yanao.R

/**
 * Selects the contour of its radio button; clicks within 500 ms of the last accepted one are
 * ignored.
 */
open class ContourClickListener(
    private val throttle: ClickThrottle,
    private val fragment: TestSettingsFragment,
    @IdRes private val buttonId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With element at 10000, clicks up to 10500 return early. Sharing one throttle among all
        // three listeners stops a quick second tap from switching the contour again.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) {
            return
        }
        throttle.element = SystemClock.uptimeMillis()
        TestSettingsFragment.onContourSelected(fragment, buttonId)
    }
}

class TestClickListener(throttle: ClickThrottle, fragment: TestSettingsFragment) :
    ContourClickListener(throttle, fragment, R.id.btnTest)

class OfficeClickListener(throttle: ClickThrottle, fragment: TestSettingsFragment) :
    ContourClickListener(throttle, fragment, R.id.btnOffice)

class PromClickListener(throttle: ClickThrottle, fragment: TestSettingsFragment) :
    ContourClickListener(throttle, fragment, R.id.btnProm)
