/*
 * Click handler that opens the status filter screen. After a 500 ms throttle check, it navigates
 * with a FilterDirection that carries the localized status title and TypeFilter.STATUS.
 */
package certificates.filter

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_certificates.presentation.filter.CertificatesFilterFragment
import ru.valvaro.android.feature_certificates.utils.TypeFilter
import ru.valvaro.android.yanao.R

class StatusFilterClickListener(
    val clickThrottle: Ref.LongRef,
    val fragment: CertificatesFilterFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore clicks that come within 500 ms of the last accepted one
        if (SystemClock.uptimeMillis() <= clickThrottle.element + 500) return
        // Only accepted clicks move the stamp, so a Ref shared with other listeners throttles them
        // all together.
        clickThrottle.element = SystemClock.uptimeMillis()
        val typeFilter = TypeFilter.STATUS
        val fragment = fragment
        fragment.findNavController().navigate(
            FilterDirection(
                fragment.getString(R.string.text_certificates_filter_status_title),
                typeFilter
            )
        )
    }

}
