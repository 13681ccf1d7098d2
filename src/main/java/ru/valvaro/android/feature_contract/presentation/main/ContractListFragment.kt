/*
 * Shows a paged list of contracts, with a spinner while loading and a no-data layout when the list
 * is empty. In onCreate, a session from a nav-graph-scoped SessionFactory injects viewModelFactory
 * before the view model is read. onViewCreated starts collecting view-model state, builds the
 * paging adapter with a load-state footer, attaches a load-state listener and asks for the first
 * page. The helper objects get the fragment itself, and errorActionFor maps a load error to retry,
 * leaving the feature, or nothing.
 */
package ru.valvaro.android.feature_contract.presentation.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.contract.ContractClickHandler
import app.contract.ContractEventCollector
import app.contract.ContractListAdapter
import app.contract.ContractStateObserver
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import javax.inject.Inject
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import ru.valvaro.android.feature_contract.databinding.FragmentContractListBinding
import ru.valvaro.android.yanao.R
import app.session.SessionFactory

class ContractListFragment : BaseFragment<FragmentContractListBinding>(FragmentContractListBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily through viewModelFactory, so it must not be read before injection in
     * onCreate.
     */
    private val viewModel: ContractViewModel by viewModels { viewModelFactory }

    var adapter: ContractListAdapter? = null

    /**
     * Scoped to the contract navigation graph, so every destination in that graph shares one
     * instance.
     */
    private val sessionFactory: SessionFactory by navGraphViewModels(R.id.nav_graph_contract_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        sessionFactory.createSession(*findDependencies()).injectContractList(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // A new adapter is built in each onViewCreated, so the old one is not kept past its view.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectWhenStarted(viewModel.stateFlow, ContractEventCollector(this))

        adapter = ContractListAdapter(ContractClickHandler(this))

        // The RecyclerView gets the combined adapter with the footer, while the field keeps the
        // inner paging adapter for snapshot, retry and the listener.
        binding.listContract.adapter = adapter?.withLoadStateFooter(
            LoaderAdapter()
        )

        adapter?.addLoadStateListener(ContractStateObserver(this))

        // The first page (index 0) is requested only while the view model still reports loading,
        // so a recreated view over loaded data does not reload.
        if (viewModel.isLoading) {
            binding.loader.show()
            viewModel.sendAction(ContractAction.OnViewLoaded(0))
        }
    }

    /**
     * With zero loaded items, or no adapter, the list is hidden and the no-data layout is shown;
     * otherwise the reverse.
     */
    fun updateContent() {
        binding.loader.hide()
        val items = adapter?.snapshot() ?: emptyList()
        binding.listContract.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        binding.layNoData.root.visibility =
            if (items.isNotEmpty()) View.GONE else View.VISIBLE
    }

    private fun onRetry() {
        binding.loader.show()
        binding.layNoData.root.visibility = View.GONE
        // Re-runs the failed page load in the paging adapter.
        adapter?.retry()
    }

    private fun popBackStackModule() {
        findNavController().popBackStack()
    }

    /**
     * Connection and server errors map to retry, a missing user to leaving the feature, and
     * non-AppException or other errors to a no-op. For AuthExpired the logout callbacks run as
     * soon as this is called, not when the returned action runs.
     */
    fun Throwable.errorActionFor(): () -> Unit {
        return when {
            this !is AppException -> {
                {}
            }

            error is AppError.NoConnection || error is AppError.ServerError -> ::onRetry

            error is AppError.NoUser -> ::popBackStackModule

            error is AppError.AuthExpired -> {
                invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent)
                ::popBackStackModule
            }

            else -> {
                {}
            }
        }
    }
}
