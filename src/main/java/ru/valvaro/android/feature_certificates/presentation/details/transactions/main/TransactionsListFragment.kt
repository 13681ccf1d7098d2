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
import certfilter.CertificatesFilterViewModel
import galsalia.TransactionsAdapter
import galsalia.TransactionsListFragmentArgs
import galsalia.TransactionsListFragmentDirections
import galsalia.TransactionsStateObserver
import common.componentOf
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import app.fragmentutil.collectWhenStarted
import fragmentutil.handleAuthExpired
import javax.inject.Inject
import ru.valvaro.android.feature_certificates.databinding.FragmentTransactionsListBinding
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsListRequest
import ru.valvaro.android.yanao.R

/**
 * Отображает список транзакций
 */
internal class TransactionsListFragment :
    BaseFragment<FragmentTransactionsListBinding>(FragmentTransactionsListBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before transactionsViewModel is first read, because its factory is
        // viewModelFactory. The component comes from the ViewModel scoped to the certificates nav
        // graph, which every fragment in that graph shares.
        sharedViewModel.component(componentOf()).inject(this)
        super.onCreate(savedInstanceState)
    }

    private val sharedViewModel: CertificatesFilterViewModel by navGraphViewModels(R.id.nav_graph_certificates_feature)

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private val transactionsViewModel: TransactionsListViewModel by viewModels { viewModelFactory }
    private val args: TransactionsListFragmentArgs by navArgs()

    /**
     * The adapter is created and read only from this fragment's UI callbacks, so no
     * synchronisation is used.
     */
    private val adapter: TransactionsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TransactionsAdapter(
            clickHandler = ::openDetail,
        )
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(transactionsViewModel.shouldLoad, stateReceiver = { uiState ->

            when(uiState) {
                is TransactionsListUiState.DataState -> {
                    hideLoader()
                    setTransactions(uiState.state.transactions)
                }

                 is TransactionsListUiState.ConnectionState -> {
                    uiState.state.showMsg(errorAction = ::errorAction, hideLoader = { hideLoader() })
                }

                // Submitting an empty list still goes through setTransactions, so the no-data
                // layout is shown.
                TransactionsListUiState.EmptyData -> {
                    setTransactions(emptyList())
                    hideLoader()
                }

                TransactionsListUiState.LoadingFirstPageState -> {
                    showLoader()
                }

                // Leaves both loaders unchanged for next-page loads.
                TransactionsListUiState.LoadingNextPageState -> {


                }

                TransactionsListUiState.LoadingState -> {

                    showLoader()
                }

            }

        })

        with(binding) {
            val adapterWithLoader = adapter.withLoader(
                adapter = LoaderAdapter()
            )
            listTransactionsList.apply {
                this.adapter = adapterWithLoader
                this.itemAnimator = null
            }

            adapter.onItemClick = TransactionsStateObserver(this@TransactionsListFragment)

            refresherTransactionsList.apply {
                // Pull-to-refresh sends the same request as the initial load.
                this.setOnRefreshListener(::loadData)
                this.setColorSchemeColors(resources.getColor(R.color.primary, null))
            }

            // Runs each time the view is created, including on return from the detail screen, so
            // the list is requested again.
            transactionsViewModel.sendAction(
                action = TransactionsListAction.GetTransactionsList(
                    data = TransactionsListRequest(
                        certNumber = args.certNumber,
                    )
                )
            )
        }
    }

    private fun loadData() {
        transactionsViewModel.sendAction(
            action = TransactionsListAction.GetTransactionsList(
                data = TransactionsListRequest(
                    certNumber = args.certNumber,
                )
            )
        )
    }

    private fun openDetail(item: TransactionsData) {
        findNavController().navigate(
            TransactionsListFragmentDirections.openDetail(
                item = item
            )
        )
    }

    private fun setTransactions(
        transactions: List<TransactionsData>,
    ) {
        // Copied into a new list typed as the adapter's item type.
        val newList: MutableList<TransactionsBaseItem> = mutableListOf()
        newList.addAll(transactions)

        // The empty-state check runs in the commit callback, so the snapshot reflects the list
        // just submitted.
        adapter.submitList(newList) {

            updateEmptyState()
        }
    }

    internal fun updateEmptyState() {
        val isNowEmpty = adapter.snapshot().isEmpty()
        binding.layNoDataTransactionsList.root.isVisible = isNowEmpty
    }

    /**
     * Chooses the action run from the error message. For AuthExpired, handleAuthExpired runs right
     * away while the action is being chosen, and the returned action only pops the back stack.
     * Other errors get a no-op.
     */
    private fun errorAction(
        throwable: Throwable,
    ): () -> Unit = when (throwable) {
        is AppException -> {
            when (throwable.error) {
                is AppError.ServerError,
                is AppError.NoConnection,
                -> ::onRetry

                is AppError.AuthExpired -> {
                    handleAuthExpired(requireActivity(), requireContext(), requireView())
                    ::popBackStackModule
                }

                else -> { {} }
            }
        }

        else -> { {} }
    }

    private fun onRetry() {
        // Asks the adapter to retry and does not resend GetTransactionsList.
        showLoader()
        adapter.retry()
    }

    private fun popBackStackModule() {
        findNavController().popBackStack()
    }

    private fun hideLoader() {
        binding.apply {
            refresherTransactionsList.isRefreshing = false
            loaderTransactionsList.hide()
        }
    }

    private fun showLoader() {
        // While the refresher spinner is visible, the central loader stays hidden, so two
        // indicators never show at once.
        if (!binding.refresherTransactionsList.isRefreshing) {
            binding.loaderTransactionsList.show()
        }
    }
}
