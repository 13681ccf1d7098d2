/*
 * Shows the record-history filter screen and fills each summary line from a FilterViewModel scoped
 * to the sign-up events navigation graph, so the selections stay while that graph is on the back
 * stack. For each category, a label is shown and filled only when the view model returns a
 * non-empty name string, and the two date fields are prefilled from the date states. Each click
 * and touch handler comes from app.recordfilter.handlers and gets this fragment. applyFilter
 * navigates with ActionRecordHistoryFilterToList, carrying a name and a TypeFilter.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.filter.FilterViewModel
import app.recordfilter.handlers.ActionRecordHistoryFilterToList
import app.recordfilter.handlers.EndDatePickerTouchListener
import app.recordfilter.handlers.MunicipalityFilterClickListener
import app.recordfilter.handlers.OrganizationFilterClickListener
import app.recordfilter.handlers.RecipientFilterClickListener
import app.recordfilter.handlers.ResetFilterClickListener
import app.recordfilter.handlers.ScheduleFilterClickListener
import app.recordfilter.handlers.StartDatePickerTouchListener
import app.recordfilter.handlers.SubServiceFilterClickListener
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentRecordHistoryFilterBinding
import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter
import ru.valvaro.android.yanao.R

class RecordHistoryFilterFragment:
    BaseFragment<FragmentRecordHistoryFilterBinding>(FragmentRecordHistoryFilterBinding::inflate){

    /**
     * Every fragment that asks for FilterViewModel with the same graph id gets this same instance.
     */
    val viewModel by navGraphViewModels<FilterViewModel>(R.id.nav_graph_sign_up_events_feature)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // INFO: Инициализация элементов фильтра Получателя

        if (!viewModel.recipientNames().isNullOrEmpty()) {
            // Nothing is set when the names are null or empty, so the label keeps the visibility
            // its layout gives it.
            binding.textSelectedRecipient.visibility = View.VISIBLE
            binding.textSelectedRecipient.text = viewModel.recipientNames()
        }

        // INFO: Инициализация элементов фильтра Муниципалитета

        if (!viewModel.municipalityNames().isNullOrEmpty()) {
            binding.textSelectedMunicipality.visibility = View.VISIBLE
            binding.textSelectedMunicipality.text = viewModel.municipalityNames()
        }

        // INFO: Инициализация элементов фильтра Услуги

        if (!viewModel.subServiceNames().isNullOrEmpty()) {
            binding.textSelectedNameSubServices.visibility = View.VISIBLE
            binding.textSelectedNameSubServices.text = viewModel.subServiceNames()
        }

        // INFO: Инициализация элементов фильтра Организации

        if (!viewModel.organizationNames().isNullOrEmpty()) {
            binding.textSelectedOrganisations.visibility = View.VISIBLE
            binding.textSelectedOrganisations.text = viewModel.organizationNames()
        }

        // INFO: Инициализация элементов фильтра Расписания

        if (!viewModel.scheduleNames().isNullOrEmpty()) {
            binding.textSelectedSchedule.visibility = View.VISIBLE
            binding.textSelectedSchedule.text = viewModel.scheduleNames()
        }

        // INFO: Инициализация элементов фильтра Даты

        viewModel.dateFromState.value?.let { first ->
            binding.etStartDate.setText(first)
        }

        // Only a non-null value is written, so a null date leaves whatever text the field already
        // holds.
        viewModel.dateToState.value?.let { first ->
            binding.etEndDate.setText(first)
        }

        // The date fields react to touch instead of click, and each listener gets the fragment
        // itself.
        binding.etStartDate.setOnTouchEvent(StartDatePickerTouchListener(this))
        binding.etEndDate.setOnTouchEvent(EndDatePickerTouchListener(this))

        // INFO: Обработчики логики элементов фильтра

        binding.layRecipient.setOnClickListener(
            RecipientFilterClickListener(o7.r_2(), this),
        )

        // Every category layout gets its own listener, built from a fresh o7.r_2() result and this
        // fragment.
        binding.layMunicipality.setOnClickListener(
            MunicipalityFilterClickListener(o7.r_2(), this),
        )

        binding.layNameSubService.setOnClickListener(
            SubServiceFilterClickListener(o7.r_2(), this),
        )

        binding.layOrganisation.setOnClickListener(
            OrganizationFilterClickListener(o7.r_2(), this),
        )

        binding.laySchedule.setOnClickListener(
            ScheduleFilterClickListener(o7.r_2(), this),
        )

        // The reset button's listener gets the same two arguments as the category listeners.
        binding.btnResetFilters.setOnClickListener(
            ResetFilterClickListener(o7.r_2(), this),
        )
    }
    companion object {

        /**
         * As a const, this 0 is inlined into any code that reads it.
         */
        const val defaultIndex: Int = 0

        /** INFO: Функция применения фильтра */

        fun applyFilter(fragment: RecordHistoryFilterFragment, name: String, filter: TypeFilter) {
            // findNavController needs the fragment to be attached to a navigation host, so this
            // must run while the fragment is added.
            fragment.findNavController().navigate(ActionRecordHistoryFilterToList(name, filter))
        }

    }
}
