/*
 * Touch handler for the certificates start-date field. It opens a date picker that cannot go past
 * the view model's dateTo, then saves the picked day to the view model and the field.
 */
package certificates.filter

import android.view.MotionEvent
import android.view.View
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.DateFormatter
import ru.valvaro.android.feature_certificates.presentation.filter.CertificatesFilterFragment

class DateFromTouchListener(val fragment: CertificatesFilterFragment) :
    (View, MotionEvent) -> Unit {
    override fun invoke(v: View, event: MotionEvent) {
        // Acting only on ACTION_UP gives one picker per tap, not one for each touch event.
        if (event.action == MotionEvent.ACTION_UP) {
            DialogUtils.showDatePicker(
                context = fragment.requireContext(),
                calendar = fragment.viewModel.dateFrom,
                maxDate = fragment.viewModel.dateTo?.timeInMillis
            ) {
                fragment.viewModel.dateFromText.value = DateFormatter.format(it)
                fragment.viewModel.dateFrom = it
                fragment.binding.etCertificatesFilterStartDate.setText(DateFormatter.format(it))
            }
        }
    }
}
