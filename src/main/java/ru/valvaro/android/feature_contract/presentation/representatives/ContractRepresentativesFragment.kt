/*
 * Shows a contract's representatives. In onCreate it builds a session from a SessionFactory scoped
 * to the contract navigation graph and injects this fragment. In onViewCreated it hands the
 * representatives view model's state and effects to their collectors. It then sends the string
 * list from the arguments as an action. Injection has to come first, because the view model
 * delegate reads the injected factory.
 */
package ru.valvaro.android.feature_contract.presentation.representatives

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.fragmentutil.collectWhenStarted
import app.session.SessionFactory
import app.ui.base.BaseFragment
import app.di.findDependencies
import javax.inject.Inject
import representatives.ContractEventCollector
import representatives.RepresentativesAdapter
import representatives.StateCollector
import ru.valvaro.android.feature_contract.databinding.FragmentContractRepresentativesBinding
import ru.valvaro.android.yanao.R

class ContractRepresentativesFragment :
    BaseFragment<FragmentContractRepresentativesBinding>(FragmentContractRepresentativesBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Fragment-scoped, unlike the graph-scoped factory below; the lambda reads viewModelFactory
     * only on first access.
     */
    private val representativesViewModel: RepresentativesViewModel by viewModels { viewModelFactory }

    // Scoped to the contract feature's navigation graph
    private val contractViewModel: SessionFactory by navGraphViewModels(R.id.nav_graph_contract_feature)

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the adapter must be created from one thread
     * only.
     */
    val representativesAdapter: RepresentativesAdapter by lazy(LazyThreadSafetyMode.NONE) { RepresentativesAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so viewModelFactory is set before anything can read it;
        // reading the lateinit earlier would throw.
        contractViewModel
            .createSession(*findDependencies())
            .injectContractRepresentatives(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectWhenStarted(
            representativesViewModel.stateFlow,
            StateCollector(this),
        )
        collectWhenStarted(
            representativesViewModel.effects,
            ContractEventCollector(this),
        )

        // If the arguments or the list under that key are missing, no action is sent and the state
        // stays at its initial value.
        arguments?.let { bundle ->
            bundle.getStringArrayList("ARGS_REPRESENTATIVES")?.let {
                representativesViewModel.sendAction(RepresentativesAction.SetRepresentatives(it))
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
