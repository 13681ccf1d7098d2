/*
 * Handles a click on the places entry of a transaction detail screen. It opens a nested
 * transaction detail with the places title, the certificate number from the fragment's args, and
 * the fragment's opNumber2. Listeners given the same LongRef throttle one another.
 */
package app.certificates.transactions

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_certificates.presentation.details.transactions.common.TypeTransactions
import ru.valvaro.android.feature_certificates.presentation.details.transactions.detail.TransactionDetailFragment
import ru.valvaro.android.yanao.R

class TransactionPlacesClickListener (
    private val throttle: Ref.LongRef,
    private val fragment: TransactionDetailFragment
): View.OnClickListener {
    override fun onClick(v: View){
        // Ignores clicks within 500 ms of the last accepted click, measured on the uptime clock.
        // For example, with the last click at 10000, a click at 10500 is ignored and one at 10501
        // passes.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        // The time is stored before the null check, so a click when opNumber2 is null still
        // restarts the window and opens nothing.
        throttle.element = SystemClock.uptimeMillis()

        fragment.opNumber2?.let { opNumber ->
            TransactionDetailFragment.openDetail(
                fragment,
                fragment.getString(R.string.text_transactions_places),
                fragment.args.value.certNumber,
                opNumber,
                TypeTransactions.PLACES
            )
        }
    }
}
