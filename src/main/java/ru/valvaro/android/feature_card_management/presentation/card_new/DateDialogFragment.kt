/*
 * Shows a month and year picker in a dialog that a touch outside does not close, and hands the
 * chosen expiry back through the fragment result API. Callers may preset the month and a two-digit
 * year in the arguments. onCreateDialog inflates the layout, seeds both pickers from those
 * arguments or from the calendar, and wires the two buttons. Only the left button sends a result;
 * the right one closes the dialog without sending anything.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.valvaro.android.feature_card_management.databinding.FragmentDialogDatePickerBinding
import ru.valvaro.android.yanao.R
import java.util.Calendar

class DateDialogFragment : DialogFragment() {
    /**
     * Held only while the view exists and cleared in onDestroyView, so the !! uses below rely on
     * onCreateDialog having just set it.
     */
    var binding: FragmentDialogDatePickerBinding? = null
    /**
     * Read once when the fragment is constructed, so the fallback month is the one current at that
     * moment.
     */
    val calendar: Calendar = Calendar.getInstance()

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        // Inflated without a parent because the dialog supplies its own container through setView.
        val inflate = inflater.inflate(R.layout.fragment_dialog_date_picker, null, false)
        binding = FragmentDialogDatePickerBinding.bind(inflate)
        val dialogOpt = AlertDialog.Builder(requireContext(), R.style.App_Dialog)
        binding!!.apply {
            dialogOpt.setView(root)
        }
        dialogOpt.setCancelable(false)
        val dialog = dialogOpt.create()

        binding!!.pickerMonth.apply {
            // Initialize month picker
            minValue = 1
            maxValue = 12
            // getInt yields 0 for a missing key, and 0 is not a month, so that case falls back to
            // the calendar.
            arguments?.getInt(bundleMonthArgName)?.takeIf { it != 0 }?.let {
                // explicitly set month of user input or current date month
                value = it
            } ?: run {
                // Calendar.MONTH is zero-based: March gives 2, which is shown as 3.
                value = 1 + calendar.get(Calendar.MONTH)
            }
            wrapSelectorWheel = true
            displayedValues = (1..12).map { it.toString() }.toTypedArray()
        }

        binding!!.pickerYear.apply {
            // Initialize year picker
            minValue = 2019
            maxValue = 2999
            // The argument holds a two-digit year, so 31 becomes 2031; with no arguments at all
            // the picker starts at 2019.
            value = arguments?.getInt(bundleYearArgName)?.plus(2000) ?: minValue
            wrapSelectorWheel = false
        }

        binding!!.apply {
            btnLeft.setOnClickListener {
                val month = pickerMonth.value
                val year = pickerYear.value
                // Sent as the params screen reads it: "MM/YY" under CARD_ARGS, so March 2031 is
                // returned as "03/31".
                setFragmentResult(
                    "FRAGMENT_REQUEST_CARD_DATE",
                    bundleOf("CARD_ARGS" to getString(R.string.card_validity_format, month, year - 2000))
                )
                dismiss()
            }
            btnRight.setOnClickListener { dismiss() }
        }
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    companion object {
        const val defaultCode = 0
        const val bundleMonthArgName = "CARD_MONTH_ARGS"
        const val bundleYearArgName = "CARD_YEAR_ARGS"
        const val bundleDateFragmentResultKey = "CARD_DATE_RESULT"
    }
}
