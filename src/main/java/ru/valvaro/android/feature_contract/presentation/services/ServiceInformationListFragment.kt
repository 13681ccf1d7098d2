/*
 * Lists the sub-services of every service in the OtherServiceDetail argument, flattening them into
 * SocialServiceDetail rows for a SocialServiceAdapter. If there is no argument, the list is hidden
 * and the no-data layout is shown.
 */
package ru.valvaro.android.feature_contract.presentation.services

import android.view.View
import app.ui.base.BaseFragment
import ru.valvaro.android.feature_contract.databinding.FragmentServiceInformationBinding
import ru.valvaro.android.feature_contract.domain.entity.service.OtherServiceDetail
import ru.valvaro.android.feature_contract.domain.entity.service.SocialServiceDetail
import app.services.info.SocialServiceAdapter

internal class ServiceInformationListFragment :
    BaseFragment<FragmentServiceInformationBinding>(FragmentServiceInformationBinding::inflate) {

    /**
     * Lives only as long as the view and is cleared in onDestroyView.
     */
    private var serviceAdapter: SocialServiceAdapter? = null

    override fun onDestroyView() {
        serviceAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        val args = arguments?.getParcelable<OtherServiceDetail>("ARGS_SERVICES_OTHER")
        if (args == null) {
            binding.layNoData.root.visibility = View.VISIBLE
            binding.listServiceInformation.visibility = View.GONE
        } else {
            serviceAdapter = SocialServiceAdapter()
            // A null serviceList or subServiceList adds no rows, so the list can be empty while
            // the no-data layout stays hidden. For example, services with 2 and 3 sub-services
            // give 5 rows, each with its parent's serviceName and the argument's contractType.
            serviceAdapter?.submitList(
                args.serviceList?.flatMap { service ->
                    service.subServiceList?.map { subService ->
                        SocialServiceDetail(
                            subService,
                            name = service.serviceName,
                            contractType = args.contractType,
                        )
                    } ?: listOf()
                } ?: listOf())
            binding.listServiceInformation.adapter = serviceAdapter
            binding.layNoData.root.visibility = View.GONE
            binding.listServiceInformation.visibility = View.VISIBLE
        }
    }
}
