/*
 * Shows the contract passed in the "ARGS_CONTRACT" argument, filling its info rows and hiding rows
 * whose value is null or empty. Before the super call, onCreate injects the fragment through a
 * session built by a view model scoped to the contract navigation graph. onViewCreated then starts
 * collecting the view model's state and effects through collector objects that hold this fragment,
 * and asks it to load sub-contracts. navigateToServiceList disables the actions before navigating,
 * and onResume enables them again.
 */
package ru.valvaro.android.feature_contract.presentation.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.contract.detail.ContractDetailEffectCollector
import app.contract.detail.ContractDetailStateCollector
import app.contract.detail.DebouncedContractClickListener
import app.contract.detail.RepresentativesClickListener
import app.contract.detail.SubContractAdapter
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import o7.r_2
import ru.valvaro.android.core_ui.custom_view.AppInfoView
import ru.valvaro.android.feature_contract.databinding.FragmentContractDetailBinding
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts
import ru.valvaro.android.feature_contract.domain.entity.service.OtherServiceDetail
import ru.valvaro.android.yanao.R
import app.session.SessionFactory
import app.di.findDependencies

class ContractDetailFragment :
    BaseFragment<FragmentContractDetailBinding>(
        FragmentContractDetailBinding::inflate
    ) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * viewModelFactory must already be injected when this is first read, which happens in
     * onViewCreated.
     */
    private val viewModel by viewModels<ContractDetailsViewModel> { viewModelFactory }

    // Shared across the contract feature navigation graph
    val subContractsViewModel by navGraphViewModels<SessionFactory>(R.id.nav_graph_contract_feature)


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate so the injected fields are set before the
        // base class or the view model delegate use them.
        val session = subContractsViewModel.createSession(*findDependencies())
        session.injectContractDetail(this)
        subContractsViewModel.counter = 0
        super.onCreate(savedInstanceState)
    }

    var adapter: SubContractAdapter? = null

    override fun onDestroyView() {
        // The adapter is dropped together with the view; setActionsClickable reaches it through a
        // safe call, so a null adapter is allowed.
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Restores the actions that navigateToServiceList disabled before it left this screen.
        setActionsClickable(isClickable = true)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // State and effects are collected separately, and each goes to its own collector, which is
        // given this fragment.
        collectWhenStarted(
            viewModel.stateFlow,
            ContractDetailStateCollector(this)
        )
        collectWhenStarted(
            viewModel.effects,
            ContractDetailEffectCollector(this)
        )
        val contract = arguments?.getParcelable<Contracts>("ARGS_CONTRACT")

        // Without a contract, only the no-data layout is shown, and no sub-contract load is
        // requested.
        if (contract == null) {
            binding!!.layNoData.root.visibility = View.VISIBLE
            return
        }

        with(binding!!) {
            layContract.visibility = View.VISIBLE
            textNumberContract.text = getString(
                R.string.contract_header_short,
                contract.number
            )
            textDateHaveContract.text = contract.date
            infoOrganisationName.text = contract.psu
            infoReasonName.text = contract.program
            infoStartDate.text = contract.beginDate
            infoEndDate.text = contract.endDate
            // Each row is hidden when its value is null or empty; otherwise the suffix is
            // appended, so a cost of "1500" shows as "1500₽".
            contract.reason.bindInfoValue(infoReasonToGiveFree, "")
            contract.holderFio.bindInfoValue(infoCitizenName, "")
            contract.agentfio.bindInfoValue(infoRepresentativeName, "")
            contract.cost.bindInfoValue(infoTotalCost, "₽")
            // Only the "other" and "social" types keep the more-information button. For any other
            // type, the representatives button is left as the layout defines it and gets no
            // listener.
            if (contract.contractType != "other" && contract.contractType != "social") {
                btnMoreInformation.isVisible = false
            } else {
                btnMoreInformation.setOnClickListener(
                    DebouncedContractClickListener(
                        clickState = r_2(),
                        fragment = this@ContractDetailFragment,
                        contract = contract
                    )
                )
                // The representatives button is shown only when agentfioList holds at least one
                // entry.
                btnRepresentatives.isVisible = !contract.agentfioList.isNullOrEmpty()
                btnRepresentatives.setOnClickListener(
                    RepresentativesClickListener(
                        clickState = r_2(),
                        fragment = this@ContractDetailFragment,
                        contract = contract
                    )
                )
            }
            // 只有存在子合同列表时才加载子合同
            val contractId = contract.id
            val subContractList = contract.subContractShortList
            // The id is copied into a local so that, after the null check, it smart-casts to the
            // non-null String that LoadSubContracts needs.
            if (!(contractId == null || subContractList.isNullOrEmpty())) {
                viewModel.sendAction(DetailAction.LoadSubContracts(contractId))
            }
        }

    }

    /**
     * Toggles the sub-contract list, the adapter's isActive flag and both buttons together.
     */
    fun setActionsClickable(isClickable: Boolean = true) {
        binding!!.listSubContracts.isClickable = isClickable
        adapter?.isActive = isClickable
        binding!!.btnMoreInformation.isClickable = isClickable
        binding!!.btnRepresentatives.isClickable = isClickable
    }

    fun navigateToServiceList(contracts: Contracts) {
        setActionsClickable(isClickable = false)
        // Missing text fields fall back to "-", while tariff and contractType fall back to "". The
        // counters and serviceList are passed on unchanged.
        val serviceItem = OtherServiceDetail(
            subServiceName = contracts.subServiceName ?: "-",
            tariffName = contracts.tariffName ?: "-",
            serviceName = contracts.serviceName ?: "-",
            tariff = contracts.tariff ?: "",
            limit = contracts.limit,
            receivedCount = contracts.receivedCount,
            remainCont = contracts.remainCont,
            discountDescription = contracts.discountDescription ?: "-",
            discountValue = contracts.discountValue ?: "-",
            cost = contracts.cost ?: "-",
            contractType = contracts.contractType ?: "",
            serviceList = contracts.serviceList
        )
        val args = bundleOf("ARGS_SERVICES_OTHER" to serviceItem)
        // A null or empty serviceList goes straight to otherServicesInfoFragment; otherwise the
        // action to the service list is used. Both destinations receive the same bundle.
        findNavController().navigate(
            if (contracts.serviceList.isNullOrEmpty()) R.id.otherServicesInfoFragment
            else R.id.action_contractDetailFragment_to_serviceInformationListFragment,
            args,
            null
        )
    }

    /**
     * Extension on a nullable String. The view becomes GONE for null or "", and otherwise VISIBLE
     * with the value plus the suffix.
     */
    fun String?.bindInfoValue(view: AppInfoView, suffix: String) {
        this.isNullOrEmpty().also {
            if (it) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                view.text = this + suffix
            }
        }
    }
}
