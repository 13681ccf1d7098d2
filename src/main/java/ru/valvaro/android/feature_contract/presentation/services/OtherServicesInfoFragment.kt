/*
 * Shows one OtherServiceDetail passed in the arguments under ARGS_SERVICES_OTHER, writing its
 * names, tariff, limit counts and cost into the bound views. If that argument is missing, the
 * no-data layout appears and a retry error dialog opens instead.
 */
package ru.valvaro.android.feature_contract.presentation.services

import android.view.View
import app.ui.base.BaseFragment
import app.core_ui.listeners.DialogUtils
import ui.binding.CostBinding
import ui.binding.ItemLimitBinding
import ru.valvaro.android.feature_contract.databinding.FragmentOtherServicesBinding
import ru.valvaro.android.feature_contract.domain.entity.service.OtherServiceDetail
import app.services.info.ServicesInfoBackAction

internal class OtherServicesInfoFragment :
    BaseFragment<FragmentOtherServicesBinding>(FragmentOtherServicesBinding::inflate) {

    override fun onViewCreated(view: View) {
        // Null when there are no arguments or the key holds nothing, and either case takes the
        // else branch.
        val args = arguments?.getParcelable<OtherServiceDetail>("ARGS_SERVICES_OTHER")
        if (args != null) {
            binding.apply {
                textSubServiceName.text = args.subServiceName
                textTariffName.text = args.tariffName
                textServiceName.text = args.serviceName

                val tariff = args.tariff
                // An empty tariff shows "-"; otherwise a space and the currency sign are added, so
                // "150" becomes "150 ₽".
                textTariff.text = if (tariff.isEmpty()) "-" else "$tariff \u20bd"

                // Each included layout is bound from its root view, and a null count shows "-"
                // instead of the text "null".
                ItemLimitBinding.bind(layAmount.root).apply {
                    limitValue.text = args.limit?.toString() ?: "-"
                    takenValue.text = args.receivedCount?.toString() ?: "-"
                    residueValue.text = args.remainCont?.toString() ?: "-"
                }
                CostBinding.bind(layCost.root).apply {
                    discountDescription.text = args.discountDescription
                    discountValue.text = args.discountValue
                    costValue.text = args.cost
                }
                // The tariff title and value are hidden only for the "other" contract type when
                // the sub-service name is "-".
                if (args.contractType == "other" && args.subServiceName == "-") {
                    textTariffTitle.visibility = View.GONE
                    textTariff.visibility = View.GONE
                }
            }
        } else {
            binding.layNoData.root.visibility = View.VISIBLE
            // The dialog gets a ServicesInfoBackAction tied to this fragment as its callback.
            DialogUtils.showRetryError(requireContext(), callback = ServicesInfoBackAction(this))
        }
    }
}
