/*
 * Shows a certificate's status history as a paged list with pull-to-refresh, a loader and an
 * empty-data placeholder. Once onCreate has injected dependencies, onViewCreated has
 * StatusesFlowCollector collect the view model's state, attaches the adapter with a load-state
 * footer and a StatesObserver, then sends LoadStatuses for the navigation argument certNumber.
 * onDestroyView detaches both again. Load errors become a retry, a logout followed by popping
 * back, or nothing.
 */
package ru.valvaro.android.feature_certificates.presentation.details.statuses

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import app.di.component.featureDependencies
import shared.CertificatesSharedViewModel
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import javax.inject.Inject
import ru.valvaro.android.feature_certificates.databinding.FragmentStatusesListBinding
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesListRequest
import ru.valvaro.android.yanao.R
import statuslist.StatesObserver
import statuslist.StatusesAdapter
import statuslist.StatusesFlowCollector
import statuslist.StatusesListArgs

class StatusesListFragment :
    BaseFragment<FragmentStatusesListBinding>(FragmentStatusesListBinding::inflate) {

    private val args by navArgs<StatusesListArgs>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is read lazily, so viewModel must not be touched before injection in onCreate.
     */
    private val viewModel by viewModels<StatusesListViewModel> { viewModelFactory }

    /**
     * Scoped to the feature nav graph, so screens in that graph share it; here it provides the
     * injection component.
     */
    private val filterViewModel: CertificatesSharedViewModel by navGraphViewModels(R.id.nav_graph_certificates_feature)

    val adapter by lazy(LazyThreadSafetyMode.NONE) { StatusesAdapter() }

    private val adapterWithFooter by lazy(LazyThreadSafetyMode.NONE) { adapter.withLoadStateFooter(LoaderAdapter()) }

    private var statesObserver: StatesObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies must be injected before the base class is created
        filterViewModel.component(featureDependencies()).injectStatusesListFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(viewModel.stateFlow, StatusesFlowCollector(this))
        binding.listStatusesList.adapter = adapterWithFooter
        binding.listStatusesList.itemAnimator = null
        // The observer is kept in a field so the same instance can be removed in onDestroyView.
        statesObserver = StatesObserver(this).also { adapter.addLoadStateListener(it) }
        binding.refresherStatusesList.run {
            setOnRefreshListener { adapter.refresh() }
            setColorSchemeColors(resources.getColor(R.color.primary, null))
        }

        val request = StatusesListRequest(certNumber = args.certNumber)
        viewModel.sendAction(StatusesListAction.LoadStatuses(request = request))
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, not its view, so the RecyclerView and
        // listener are released here to avoid holding the destroyed view.
        binding.listStatusesList.adapter = null
        statesObserver?.let { adapter.removeLoadStateListener(it) }
        statesObserver = null
        super.onDestroyView()
    }

    fun showLoader() {
        // During a swipe refresh the refresher already shows progress, so the central loader stays
        // hidden.
        if (!binding.refresherStatusesList.isRefreshing)
            binding.loaderStatusesList.show()
    }

    fun hideLoader() {
        with(binding) {
            refresherStatusesList.isRefreshing = false
            loaderStatusesList.hide()
        }
    }

    /**
     * Gives the callback to run for a load error; anything that is not an AppException, and any
     * AppError other than the three listed, gets a no-op.
     */
    fun Throwable.errorAction(): () -> Unit {
        if (this !is AppException) return {}
        return when (error) {
            is AppError.NoConnection, is AppError.ServerError -> this@StatusesListFragment::onRetry

            is AppError.AuthExpired -> {
                // Logout callbacks run as soon as errorAction is called, not when the returned
                // callback runs.
                invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent)
                this@StatusesListFragment::popBackStackModule
            }

            else -> {
                {}
            }
        }
    }

    private fun onRetry() {
        showLoader()
        // Retries only the failed load, keeping items already loaded.
        adapter.retry()
    }

    private fun popBackStackModule() {
        findNavController().popBackStack()
    }

    companion object {
        fun StatusesListFragment.updateNoDataVisibility() {
            // The snapshot holds only loaded items, so the placeholder shows while nothing has
            // loaded yet.
            binding.layNoDataStatusesList.root.isVisible = adapter.snapshot().isEmpty()
        }
    }
}
