/*
 * Shows the current event filter selections and wires the controls for changing them. The
 * selections live in a view model scoped to the sign-up events navigation graph, so values chosen
 * on other screens of that graph are still there when this screen is rebuilt. When the view is
 * created, the fragment reveals a label for each non-empty selection and restores the saved dates.
 * It then attaches listeners, each given this fragment, to the date fields, the filter rows and
 * the reset button. The companion's helper builds a navigation action from a source string and a
 * filter type, and navigates with the fragment's controller.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.filter

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import welsavex.*
import app.ui.base.BaseFragment
import app.filter.FilterViewModel
import o7.r_2
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentAvailableEventFilterBinding
import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter
import ru.valvaro.android.yanao.R

class AvailableEventsFilterFragment :
    BaseFragment<FragmentAvailableEventFilterBinding>(
        FragmentAvailableEventFilterBinding::inflate
    ) {

    companion object {
        const val DEFAULT_FLAG: Int = 0

        @JvmStatic
        fun navigateWithFilter(fragment : AvailableEventsFilterFragment, from: String, typeFilter: TypeFilter) {
            val direct: NavDirections = AvailableEventsFilterToResultAction(from, typeFilter)
            fragment.findNavController().navigate(direct)
        }
    }

    // Shared with the other screens of the sign-up events navigation graph
    val viewModel: FilterViewModel by navGraphViewModels(R.id.nav_graph_sign_up_events_feature)

    override fun onViewCreated(view: View) {

        // Only non-empty selections are shown
        if (!viewModel.recipientNames().isNullOrEmpty()) {
            // Visibility is only ever switched on, so a label with an empty or null selection
            // keeps whatever visibility the layout inflated.
            binding.textSelectedRecipient.isVisible = true
            binding.textSelectedRecipient.text = viewModel.recipientNames()
        }

        if (!viewModel.municipalityNames().isNullOrEmpty()) {
            binding.textSelectedMunicipality.isVisible = true
            binding.textSelectedMunicipality.text = viewModel.municipalityNames()
        }

        if (!viewModel.subServiceNames().isNullOrEmpty()) {
            binding.textSelectedNameSubServices.isVisible = true
            binding.textSelectedNameSubServices.text = viewModel.subServiceNames()
        }

        if (!viewModel.organizationNames().isNullOrEmpty()) {
            binding.textSelectedOrganisations.isVisible = true
            binding.textSelectedOrganisations.text = viewModel.organizationNames()
        }

        if (!viewModel.scheduleNames().isNullOrEmpty()) {
            binding.textSelectedSchedule.isVisible = true
            binding.textSelectedSchedule.text = viewModel.scheduleNames()
        }

        // A null date state leaves the field with its inflated text rather than clearing it.
        viewModel.dateFromState.value?.let { binding.etStartDate.setText(it) }
        viewModel.dateToState.value?.let { binding.etEndDate.setText(it) }

        binding.etStartDate.setOnTouchEvent(StartDateTouchListener(this))
        binding.etEndDate.setOnTouchEvent(EndDateTouchListener(this))

        // Every row and the reset button get their own listener, built with a separate r_2() call
        // and this fragment.
        binding.layRecipient.setOnClickListener(RecipientFilterClickListener(r_2(), this))
        binding.layMunicipality.setOnClickListener(MunicipalityFilterClickListener(r_2(), this))
        binding.layNameSubService.setOnClickListener(SubServiceFilterClickListener(r_2(), this))
        binding.layOrganisation.setOnClickListener(OrganizationFilterClickListener(r_2(), this))
        binding.laySchedule.setOnClickListener(ScheduleFilterClickListener(r_2(), this))
        binding.btnResetFilters.setOnClickListener(ClearFiltersClickListener(r_2(), this))
    }
}
