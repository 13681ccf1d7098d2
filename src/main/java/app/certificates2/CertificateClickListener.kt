/*
 * Debounces taps on a certificate row, forwarding the bound certificate to the adapter's
 * onItemClick only when the time stored in the shared LongRef is more than 500 ms old.
 */
package app.certificates2

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesData

class CertificateClickListener(
    private val doubleClickTime: Ref.LongRef,
    private val adapter: CertificatesAdapter,
    private val certificate: CertificatesData,
): View.OnClickListener {
    override fun onClick(it: View) {
        // Ignore clicks within 500 ms of the previous accepted one
        if (SystemClock.uptimeMillis() <= doubleClickTime.element + 500) return
        // Stamped before dispatch, so a repeated tap is dropped.
        doubleClickTime.element = SystemClock.uptimeMillis()

        adapter.onItemClick(certificate)
    }
}
