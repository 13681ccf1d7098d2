/*
 * Shows the paged transactions of the certificate named in the navigation arguments. onCreate
 * injects dependencies through the nav-graph-scoped shared view model. onViewCreated then starts
 * collecting the view model's state, wraps the adapter with a loading footer, attaches a
 * load-state observer and sends a GetTransactionsList action. Pull-to-refresh sends that same
 * action. Errors map to retry, logout-and-back, or nothing, and the loader helpers keep the swipe
 * spinner and the central loader from both showing.
 */
package ru.valvaro.android.feature_certificates.presentation.details.transactions.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import shared.CertificatesSharedViewModel
import galsalia.TransactionsAdapter
import galsalia.TransactionsListFragmentArgs
import galsalia.TransactionsUiStateCollector
import galsalia.TransactionsStateObserver
import app.di.component.featureDependencies
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import javax.inject.Inject
import ru.valvaro.android.feature_certificates.databinding.FragmentTransactionsListBinding
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsListRequest
import ru.valvaro.android.yanao.R

/**
 * Отображает список транзакций
 */
class TransactionsListFragment :
    BaseFragment<FragmentTransactionsListBinding>(FragmentTransactionsListBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before
        // transactionsViewModel can first be created.
        sharedViewModel.component(featureDependencies()).injectTransactionsListFragment(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Scoped to the certificates nav graph, so this instance is shared with the graph's other
     * screens and outlives this fragment.
     */
    private val sharedViewModel: CertificatesSharedViewModel by navGraphViewModels(R.id.nav_graph_certificates_feature)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy; reading it before injection would make the lateinit factory throw.
     */
    private val transactionsViewModel: TransactionsListViewModel by viewModels { viewModelFactory }
    val args: TransactionsListFragmentArgs by navArgs()

    /**
     * Created once per fragment instance and used from the main thread only; it outlives each
     * view, which is why its listener is removed in onDestroyView.
     */
    val adapter: TransactionsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TransactionsAdapter(
            TransactionClickHandler(this),
        )
    }

    /**
     * Kept so the exact registered instance can be removed later.
     */
    private var stateObserver: TransactionsStateObserver? = null

    override fun onViewCreated(view: View) {
        collectWhenStarted(transactionsViewModel.stateFlow, TransactionsUiStateCollector(this))

        with(binding) {
            val adapterWithLoader = adapter.withLoadStateFooter(
                LoaderAdapter()
            )
            listTransactionsList.apply {
                this.adapter = adapterWithLoader
                // No item animations when pages load or the list refreshes.
                this.itemAnimator = null
            }

            stateObserver = TransactionsStateObserver(this@TransactionsListFragment)
                .also { adapter.addLoadStateListener(it) }

            refresherTransactionsList.apply {
                // A swipe resends the same request as the first load.
                this.setOnRefreshListener(::loadData)
                this.setColorSchemeColors(resources.getColor(R.color.primary, null))
            }

            // Runs on every view creation, so coming back to this screen loads the list again.
            transactionsViewModel.sendAction(
                action = TransactionsListAction.GetTransactionsList(
                    request = TransactionsListRequest(
                        certNumber = args.certNumber,
                    )
                )
            )
        }
    }

    override fun onDestroyView() {
        // Without this, each recreated view would add another observer while old ones stayed on
        // the long-lived adapter.
        stateObserver?.let { adapter.removeLoadStateListener(it) }
        stateObserver = null
        super.onDestroyView()
    }

    private fun loadData() {
        transactionsViewModel.sendAction(
            action = TransactionsListAction.GetTransactionsList(
                request = TransactionsListRequest(
                    certNumber = args.certNumber,
                )
            )
        )
    }

    internal fun updateEmptyState() {
        // The snapshot holds only loaded items, so the empty layout also shows while nothing has
        // loaded yet.
        val isNowEmpty = adapter.snapshot().isEmpty()
        binding.layNoDataTransactionsList.root.isVisible = isNowEmpty
    }

    /**
     * Chooses the action run from the error message. For AuthExpired, the logout callbacks run right
     * away while the action is being chosen, and the returned action only pops the back stack.
     * Other errors get a no-op.
     */
    fun errorAction(
        throwable: Throwable,
    ): () -> Unit = when (throwable) {
        is AppException -> {
            // Server and connection errors both map to a retry of the failed page load.
            when (throwable.error) {
                is AppError.ServerError,
                is AppError.NoConnection,
                -> ::onRetry

                is AppError.AuthExpired -> {
                    invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent)
                    ::popBackStackModule
                }

                else -> { {} }
            }
        }

        else -> { {} }
    }

    /**
     * The loader goes up first, and retry then asks the paging adapter to repeat the failed load.
     */
    private fun onRetry() {
        showLoader()
        adapter.retry()
    }

    private fun popBackStackModule() {
        findNavController().popBackStack()
    }

    /**
     * Clears both indicators, whichever of them started the load.
     */
    fun hideLoader() {
        binding.apply {
            refresherTransactionsList.isRefreshing = false
            loaderTransactionsList.hide()
        }
    }

    fun showLoader() {
        // During a swipe refresh its own spinner is enough, so the central loader stays hidden.
        if (!binding.refresherTransactionsList.isRefreshing) {
            binding.loaderTransactionsList.show()
        }
    }
}
