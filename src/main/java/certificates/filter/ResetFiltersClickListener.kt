/*
 * Resets the certificates filter on click. Both dates and their texts are cleared, the status list
 * becomes a single checked default entry with code 0, and both date fields are blanked.
 */
package certificates.filter

import android.os.SystemClock
import android.view.View
import filter.FilterData2
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_certificates.presentation.filter.CertificatesFilterFragment

class ResetFiltersClickListener(
    val clickThrottle: Ref.LongRef,
    val fragment: CertificatesFilterFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Ignore clicks that come within 500 ms of the last accepted one
        if (SystemClock.uptimeMillis() <= clickThrottle.element + 500) return
        // With a last accepted click at 1000, a click at 1500 is dropped and one at 1501 goes
        // through.
        clickThrottle.element = SystemClock.uptimeMillis()
        fragment.viewModel.run {
            dateFrom = null
            dateTo = null
            dateToText.value = null
            dateFromText.value = null
            filters.run {
                clear()
                add(
                    FilterData2(
                        code = 0,
                        name = "Все статусы",
                        isChecked = true
                    )
                )
            }
        }
        fragment.binding.run {
            etCertificatesFilterStartDate.setText("")
            etCertificatesFilterEndDate.setText("")
        }
        // Called last so the redraw sees the rebuilt single-entry status list.
        fragment.updateStatusFilter()
    }

}
