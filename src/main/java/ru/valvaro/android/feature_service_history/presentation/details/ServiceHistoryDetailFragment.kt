/*
 * Shows the details of one service history record passed in the fragment arguments. onViewCreated
 * reads the parcelable stored under the key "serviceHistory" and, when it is present, copies its
 * fields into the bound views. Optional fields go through bindOptionalText, which hides a view
 * whose value is null or blank and shows it otherwise.
 */
package ru.valvaro.android.feature_service_history.presentation.details

import android.view.View
import app.ui.base.BaseFragment
import ru.valvaro.android.core_ui.custom_view.AppInfoView
import ru.valvaro.android.feature_service_history.databinding.FragmentServiceHistoryDetailBinding
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.yanao.R

class ServiceHistoryDetailFragment :
    BaseFragment<FragmentServiceHistoryDetailBinding>(FragmentServiceHistoryDetailBinding::inflate) {

    // Hides the view when there is no text, otherwise shows it with the text
    private fun AppInfoView.bindOptionalText(value: String?) {
        // isNullOrBlank treats null, empty and whitespace-only strings alike, so "  " hides the
        // view just as null does, and the view's text is not touched.
        if (value.isNullOrBlank()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = value
        }
    }

    override fun onViewCreated(view: View) {
        // Without the argument the method returns early, and every view keeps the state its layout
        // defines.
        val serviceHistoryItem = arguments?.getParcelable<ServiceHistory>("serviceHistory") ?: return

        binding.run {
            textMainNameService.text = serviceHistoryItem.serviceName
            textDetailNameService.text = serviceHistoryItem.subServiceName

            // A null value for free counts as not free, so only an explicit true picks
            // R.string.service_free.
            textCost.text =
                if (serviceHistoryItem.free == true) getString(R.string.service_free) else getString(
                    R.string.service_for_a_free
                )
            textTariffPrice.bindOptionalText(serviceHistoryItem.tariff)

            infoReasonName.bindOptionalText(serviceHistoryItem.reason)
            // These fields stay hidden when blank; the text set further down does not change
            // that visibility.
            infoCitizenName.bindOptionalText(serviceHistoryItem.fio)
            infoRepresentativeName.bindOptionalText(serviceHistoryItem.agentfio)

            infoExecutorName.text = serviceHistoryItem.psuName

            val psuOffice = serviceHistoryItem.psuOffice
            infoDepartmentName.text = psuOffice
            // Visibility is decided from the record field, so a blank office hides the row even
            // though its text was just assigned.
            infoDepartmentName.visibility = if (serviceHistoryItem.psuOffice.isNullOrBlank()) View.GONE else View.VISIBLE

            infoNameEmployee.text = serviceHistoryItem.employee

            infoCitizenName.text = serviceHistoryItem.fio
            infoRepresentativeName.text = serviceHistoryItem.agentfio
            infoRepresentativeName.visibility = if (serviceHistoryItem.agentfio.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }
}
