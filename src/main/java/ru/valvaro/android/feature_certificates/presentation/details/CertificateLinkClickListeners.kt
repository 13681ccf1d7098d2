/*
 * Three listeners on the certificate detail screen share one throttled onClick and differ only by
 * the action id they pass to the base class. A tap that passes the throttle reads the fragment's
 * certificate at that moment. It sends the certificate's certNumber under "certNumber" to the
 * goods, transactions or statuses list.
 */
package ru.valvaro.android.feature_certificates.presentation.details

import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import o7.ClickThrottle
import ru.valvaro.android.yanao.R

/**
 * Opens one list of the shown certificate (by its number); taps within 500 ms of the last
 * accepted one are ignored.
 */
abstract class CertificateLinkClickListener(
    private val throttle: ClickThrottle,
    private val fragment: CertificateDetailFragment,
    private val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // With element at 2000, taps up to 2500 return early; a tap at 2501 passes and becomes the
        // new element. Giving all three listeners one throttle therefore makes them block each
        // other.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        // getCertificate() is read at tap time, not when the listener is built. The number sent
        // always matches the certificate the fragment holds when tapped.
        fragment.findNavController().navigate(actionId, bundleOf("certNumber" to fragment.getCertificate().certNumber))
    }
}

class CertificateGoodsClickListener(throttle: ClickThrottle, fragment: CertificateDetailFragment) :
    CertificateLinkClickListener(throttle, fragment, R.id.action_certificateDetailFragment_to_goodsListFragment)

class CertificateTransactionsClickListener(throttle: ClickThrottle, fragment: CertificateDetailFragment) :
    CertificateLinkClickListener(throttle, fragment, R.id.action_certificateDetailFragment_to_transactionsListFragment)

class CertificateStatusClickListener(throttle: ClickThrottle, fragment: CertificateDetailFragment) :
    CertificateLinkClickListener(throttle, fragment, R.id.action_certificateDetailFragment_to_statusesListFragment)
