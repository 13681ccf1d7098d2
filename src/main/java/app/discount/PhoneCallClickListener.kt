/*
 * Click listener that opens the phone dialer for the given number from the detail fragment,
 * accepting at most one click per 500 ms window.
 */
package app.discount

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_discount.presentation.details.DiscountPartnerDetailFragment

class PhoneCallClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: DiscountPartnerDetailFragment,
    private val phone: String,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Защита от двойного открытия
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()

        try {
            // ACTION_DIAL only fills the number into the dialer through the tel: URI and leaves
            // placing the call to the user.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            fragment.startActivity(intent)
        } catch (e: Exception) {
            // Any failure to start the activity, such as no app handling the intent, is only
            // printed.
            e.printStackTrace()
        }
    }
}
