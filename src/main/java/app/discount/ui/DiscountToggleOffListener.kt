/*
 * Forwards a click to the fragment's navigateToDiscount with false, but ignores it if it comes too
 * soon after the last accepted click. For example, with 1000 ms stored, a click at 1500 is ignored
 * and one at 1501 passes.
 */
package app.discount.ui

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_discount.presentation.PartnersDiscountFragment

class DiscountToggleOffListener(
    private val debounceState: Ref.LongRef,
    private val fragment: PartnersDiscountFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Повторные нажатия в течение 500 мс игнорируются
        if ((SystemClock.uptimeMillis() <= debounceState.element + 500)) return
        // Only accepted clicks update the stored time. Listeners built with the same LongRef share
        // one window.
        debounceState.element = (SystemClock.uptimeMillis())
        fragment.navigateToDiscount(false)
    }

}
