/*
 * Lets the user enter a start and end date for the trip-history filter and keeps them in a
 * ViewModel scoped to the feature's navigation graph. On view creation it writes any saved text
 * back into the fields, then gives listener objects a reference to the fragment. Those listeners
 * use the public helpers here: the calendar getters, the range check, setEndDate and
 * saveFilterInputs.
 */
package ru.valvaro.android.feature_social_tpass.presentation.filter

import android.view.View
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.profile.filter.DateFilterBuilder
import app.fragmentutil.DateFormatter
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.valvaro.android.feature_social_tpass.databinding.FragmentTripHistoryFilterBinding
import ru.valvaro.android.yanao.R
import ui.clickRef
import timber.log.Timber
import app.tripfilter.ui.FilterBackClickListener
import app.tripfilter.ui.FilterDateChangeListener
import app.tripfilter.ui.FilterEndDateTouchListener
import app.tripfilter.ui.FilterResetClickListener
import app.tripfilter.ui.FilterSearchTextListener
import app.tripfilter.ui.FilterStartDateTouchListener

class TripHistoryFilterFragment :
    BaseFragment<FragmentTripHistoryFilterBinding>(FragmentTripHistoryFilterBinding::inflate) {

    // ViewModel scoped to the feature's navigation graph
    val viewModel: DateFilterBuilder by navGraphViewModels(R.id.nav_graph_social_tpass_feature)

    // Lifecycle
    override fun onViewCreated(view: View) {
        // Restoring first means the saved text is already in the fields before any text-changed
        // listener is registered.
        restoreFieldsFromViewModel()
        attachListeners()
    }

    private fun restoreFieldsFromViewModel() {
        viewModel.fromText?.let { binding!!.etStartDate.setText(it) }
        viewModel.toText?.let { binding!!.etEndDate.setText(it) }
    }

    // Listener wiring
    private fun attachListeners() {
        val b = binding!!
        b.etStartDate.setOnTouchEvent(FilterStartDateTouchListener(this))
        b.etEndDate.setOnTouchEvent(FilterEndDateTouchListener(this))
        b.etEndDate.setOnTextChangedListener(FilterSearchTextListener(this))
        b.etStartDate.setOnTextChangedListener(FilterDateChangeListener(this))
        b.btnFindTrips.setOnClickListener(
            FilterBackClickListener(clickRef(b.btnFindTrips, "btnFindTrips"), this),
        )
        b.btnResetDate.setOnClickListener(
            FilterResetClickListener(clickRef(b.btnResetDate, "btnResetDate"), b, this),
        )
        // Run once after wiring so the button reflects restored text before the user edits
        // anything.
        updateFindButtonState()
    }

    // Find button state
    fun updateFindButtonState() {
        val b = binding!!
        val hasEndDate = !b.etEndDate.isTextEmpty()
        val hasStartDate = !b.etStartDate.isTextEmpty()
        // Find is enabled only when both fields have text.
        b.btnFindTrips.isEnabled = hasEndDate && hasStartDate
        // The end field is usable only after a start date is entered.
        b.etEndDate.setViewEnabled(!b.etStartDate.isTextEmpty())
    }

    // DatePicker helpers
    val startCalendar: Calendar get() = viewModel.fromDate ?: Calendar.getInstance().also { viewModel.fromDate = it }
    /**
     * Like startCalendar, this returns the stored calendar or creates one for now and stores it,
     * so later reads get the same instance.
     */
    val endCalendar: Calendar get() = viewModel.toDate ?: Calendar.getInstance().also { viewModel.toDate = it }

    var currentDate: Date = Date()

    fun isRangeTooLong(): Boolean {
        Timber.tag("datePicker")
        Timber.d("computeDatesDiff $MAX_RANGE_MILLIS")
        // currentDate is fixed when the fragment is built, so a start 40 days before it gives
        // true, while exactly 31 days gives false.
        return currentDate.time - startCalendar.timeInMillis > MAX_RANGE_MILLIS
    }

    fun setEndDate(date: Calendar) {
        viewModel.toDate = date
        Timber.tag("datePicker")
        Timber.d("setEndDate ${DateFormatter.formatDate(date)}")
        val b = binding!!
        b.etEndDate.setText(DateFormatter.formatDate(date))
    }

    companion object {
        /**
         * 31 days is 2,678,400,000 ms.
         */
        val MAX_RANGE_MILLIS = TimeUnit.DAYS.toMillis(31)

        // Stores the entered dates in the ViewModel, empty ones as null
        @JvmStatic
        fun saveFilterInputs(fragment: TripHistoryFilterFragment) {
            fragment.viewModel.enabled = true
            val b = fragment.binding!!
            // An empty field becomes null, which clears the saved text and makes
            // restoreFieldsFromViewModel skip that field.
            fragment.viewModel.fromText = b.etStartDate.getText().ifEmpty { null }
            fragment.viewModel.toText = b.etEndDate.getText().ifEmpty { null }
        }
    }
}
