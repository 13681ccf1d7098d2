/*
 * Shows the current service history filter and opens an editor for each part of it. The filter
 * state lives in ServiceHistoryViewModel, which is scoped to the service history navigation graph,
 * so it persists while the user goes to the list screens opened through navigateToFilterList and
 * comes back. onViewCreated first shows the selected names held by the view model and then
 * restores the two date fields. Last, it attaches touch listeners to the date fields and click
 * listeners to the four filter rows, and each listener is given this fragment.
 */
package ru.valvaro.android.feature_service_history.presentation.filter

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_service_history.databinding.FragmentServiceHistoryFilterBinding
import ru.valvaro.android.feature_service_history.utils.TypeFilter
import ru.valvaro.android.yanao.R
import app.servicehistory.filter.EndDatePickerTouchListener
import app.servicehistory.filter.ExecutorFilterClickListener
import app.servicehistory.filter.ServiceFilterClickListener
import app.servicehistory.filter.StartDatePickerTouchListener
import app.servicehistory.filter.SubServiceFilterClickListener
import app.servicehistory.filter.ToFilterListDirections
import app.servicehistory.filter.TypeServiceFilterClickListener
import kotlin.jvm.internal.Ref
import feature.servicehistory.ServiceHistoryViewModel

class ServiceHistoryFilterFragment :
    BaseFragment<FragmentServiceHistoryFilterBinding>(FragmentServiceHistoryFilterBinding::inflate) {

    companion object {
        val initialIndex = 0
    }

    // View model shared across the service history navigation graph
    val filterViewModel by navGraphViewModels<ServiceHistoryViewModel>(R.id.nav_graph_service_history_feature)

    /**
     * Opens the filter list screen through the navigation graph, passing the title and the
     * TypeFilter that picks which list it shows.
     */
    fun navigateToFilterList(title: String, typeFilter: TypeFilter) {
        findNavController().navigate(ToFilterListDirections(title, typeFilter))
    }

    override fun onViewCreated(view: View) = with(binding) {

        // A label is made visible only when the view model reports a non-empty selection; an empty
        // selection leaves the label as the layout defines it.
        if (filterViewModel.selectedExecutorNames().isNotEmpty()) {
            textSelectedExecutor.visibility = View.VISIBLE
            textSelectedExecutor.text = filterViewModel.selectedExecutorNames()
        }
        if (filterViewModel.selectedServiceNames().isNotEmpty()) {
            textSelectedServices.visibility = View.VISIBLE
            textSelectedServices.text = filterViewModel.selectedServiceNames()
        }
        if (filterViewModel.selectedSubserviceNames().isNotEmpty()) {
            textSelectedSubServices.visibility = View.VISIBLE
            textSelectedSubServices.text = filterViewModel.selectedSubserviceNames()
        }
        if (filterViewModel.selectedTypeServiceNames().isNotEmpty()) {
            textSelectedServicesType.visibility = View.VISIBLE
            textSelectedServicesType.text = filterViewModel.selectedTypeServiceNames()
        }
        if (filterViewModel.selectedTypeServiceNames().isNotEmpty()) {
            textSelectedServicesType.visibility = View.VISIBLE
            textSelectedServicesType.text = filterViewModel.selectedTypeServiceNames()
        }

        // Only a non-null value is written, so a missing value leaves the field with whatever text
        // it already holds.
        filterViewModel.executorFilter.value?.let {
            etStartDate.setText(it)
        }

        filterViewModel.serviceFilter.value?.let {
            etEndDate.setText(it)
        }

        // The date fields react to touch events rather than clicks, and each touch listener
        // receives this fragment.
        etStartDate.setOnTouchEvent(StartDatePickerTouchListener(this@ServiceHistoryFilterFragment))

        etEndDate.setOnTouchEvent(EndDatePickerTouchListener(this@ServiceHistoryFilterFragment))

        // Each row gets its own throttle, so a click
        // on one row does not throttle the others.
        layExecutor.setOnClickListener(
            ExecutorFilterClickListener(
                clickGuard = Ref.LongRef(),
                fragment = this@ServiceHistoryFilterFragment
            )
        )
        // Ref.LongRef wraps a mutable long whose element starts at 0, giving each listener fresh
        // state that it can update in place.
        layServices.setOnClickListener(
            ServiceFilterClickListener(
                clickGuard = Ref.LongRef(),
                fragment = this@ServiceHistoryFilterFragment
            )
        )

        laySubservices.setOnClickListener(
            SubServiceFilterClickListener(
                clickGuard = Ref.LongRef(),
                fragment = this@ServiceHistoryFilterFragment
            )
        )

        layServicesType.setOnClickListener(
            TypeServiceFilterClickListener(
                clickGuard = Ref.LongRef(),
                fragment = this@ServiceHistoryFilterFragment
            )
        )
    }
}
