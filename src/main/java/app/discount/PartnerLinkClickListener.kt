/*
 * Click listener that opens a partner URL through LinkOpener from the detail fragment, ignoring
 * repeated clicks.
 */
package app.discount

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_discount.presentation.details.DiscountPartnerDetailFragment
import app.fragmentutil.EmptyUnitBlock
import links.LinkOpener

class PartnerLinkClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: DiscountPartnerDetailFragment,
    private val url: String,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Защита от двойного открытия
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()

        LinkOpener.open(
            fragment = fragment,
            url = url,
            EmptyUnitBlock
        )
    }
}
