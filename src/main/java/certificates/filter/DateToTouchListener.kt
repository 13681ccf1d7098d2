/*
 * Touch handler for the certificates end-date field. It opens a date picker that cannot go before
 * the view model's dateFrom, then saves the picked day to the view model and the field.
 */
package certificates.filter

import android.view.MotionEvent
import android.view.View
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.DateFormatter
import ru.valvaro.android.feature_certificates.presentation.filter.CertificatesFilterFragment

class DateToTouchListener(val fragment: CertificatesFilterFragment) :
    (View, MotionEvent) -> Unit {
    override fun invoke(v: View, event: MotionEvent) {
        // Acting only on ACTION_UP gives one picker per tap, not one for each touch event.
        if (event.action == MotionEvent.ACTION_UP) {
            DialogUtils.showDatePicker(
                context = fragment.requireContext(),
                calendar = fragment.viewModel.dateTo,
                minDate = fragment.viewModel.dateFrom?.timeInMillis,
            ) {
                fragment.viewModel.dateToText.value = DateFormatter.format(it)
                fragment.viewModel.dateTo = it
                fragment.binding.etCertificatesFilterEndDate.setText(DateFormatter.format(it))
            }
        }
    }
}
