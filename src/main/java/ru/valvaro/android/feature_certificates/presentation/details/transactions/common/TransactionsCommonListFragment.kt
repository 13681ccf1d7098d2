/*
 * Shows one of three paged transaction lists (sellers, places or products) for a certificate
 * operation, picked by the typeTransactions navigation argument. onViewCreated gives the list the
 * matching adapter with a loader footer, registers a load-state handler on it, wires
 * pull-to-refresh, and then sends the view model a list action built from certNumber and opNumber.
 * The view model's state is collected through a TransactionsEventCollector. That collector and the
 * state handlers receive the fragment itself, which exposes the adapters and the loader helpers as
 * public members. Injection uses a component held by the shared view model scoped to the
 * navigation graph.
 */
package ru.valvaro.android.feature_certificates.presentation.details.transactions.common

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import app.di.component.featureDependencies
import app.ui.base.BaseFragment
import args.transactions.PlacesStateHandler
import args.transactions.ProductsStateHandler
import args.transactions.SellerStateHandler
import args.transactions.TransactionsCommonListFragmentArgs
import args.transactions.TransactionsEventCollector
import args.transactions.TransactionsPlacesAdapter
import args.transactions.TransactionsProductsAdapter
import args.transactions.TransactionsSellerAdapter
import shared.CertificatesSharedViewModel
import javax.inject.Inject
import ru.valvaro.android.feature_certificates.databinding.FragmentTransactionsCommonListBinding
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerRequest
import ru.valvaro.android.yanao.R

class TransactionsCommonListFragment :
    BaseFragment<FragmentTransactionsCommonListBinding>(FragmentTransactionsCommonListBinding::inflate) {

    /**
     * Set by injection in onCreate, and the viewModel delegate reads it on first access, so
     * viewModel must not be touched before that injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args by navArgs<TransactionsCommonListFragmentArgs>()

    private val viewModel by viewModels<TransactionsCommonListViewModel>(factoryProducer = {
        viewModelFactory
    })

    /**
     * Scoped to the certificates navigation graph, so it outlives this fragment and provides the
     * component used for injection.
     */
    private val filterViewModel: CertificatesSharedViewModel by navGraphViewModels(R.id.nav_graph_certificates_feature)

    /**
     * Each adapter is created on first use without synchronization, and this fragment's own code
     * only touches the adapter that matches typeTransactions.
     */
    val sellerAdapter: TransactionsSellerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TransactionsSellerAdapter()
    }

    val placesAdapter: TransactionsPlacesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TransactionsPlacesAdapter(OpenUrlFunction(this))
    }

    val productsAdapter: TransactionsProductsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TransactionsProductsAdapter()
    }

    /**
     * Read from the navigation arguments on every access, so it stays the same for the fragment's
     * lifetime.
     */
    private val typeTransactions: TypeTransactions get() = args.typeTransactions

    /**
     * The handlers are kept across view recreation so the adapter, which survives with the
     * fragment, has its old listener removed before a new one is added. Otherwise each new view
     * would stack another listener.
     */
    private var sellerStateHandler: SellerStateHandler? = null
    private var placesStateHandler: PlacesStateHandler? = null
    private var productsStateHandler: ProductsStateHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so viewModelFactory is ready before anything could
        // request viewModel.
        filterViewModel.component(featureDependencies()).injectTransactionsCommonListFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        // Collection starts again each time the view is created, because onViewCreated runs once
        // per view.
        collectWhenStarted(viewModel.stateFlow, TransactionsEventCollector(this))
        when (typeTransactions) {
            TypeTransactions.SELLERS -> binding.listTransactionCommonList.apply {
                adapter = sellerAdapter.withLoadStateFooter(LoaderAdapter())
                // Clearing the item animator stops change animations when pages of items are
                // inserted or replaced.
                itemAnimator = null
            }

            TypeTransactions.PLACES -> binding.listTransactionCommonList.apply {
                adapter = placesAdapter.withLoadStateFooter(LoaderAdapter())
                itemAnimator = null
            }

            TypeTransactions.PRODUCTS -> binding.listTransactionCommonList.apply {
                adapter = productsAdapter.withLoadStateFooter(LoaderAdapter())
                itemAnimator = null
            }
        }
        when (typeTransactions) {
            TypeTransactions.SELLERS -> {
                sellerStateHandler?.let { sellerAdapter.removeLoadStateListener(it) }
                sellerStateHandler = SellerStateHandler(this).also { sellerAdapter.addLoadStateListener(it) }
            }
            TypeTransactions.PLACES -> {
                placesStateHandler?.let { placesAdapter.removeLoadStateListener(it) }
                placesStateHandler = PlacesStateHandler(this).also { placesAdapter.addLoadStateListener(it) }
            }
            TypeTransactions.PRODUCTS -> {
                productsStateHandler?.let { productsAdapter.removeLoadStateListener(it) }
                productsStateHandler = ProductsStateHandler(this).also { productsAdapter.addLoadStateListener(it) }
            }
        }
        binding.refresherTransactionsCommonList.apply {
            // A pull reloads the active adapter from its first page rather than retrying a failed
            // page.
            setOnRefreshListener {
                when (typeTransactions) {
                    TypeTransactions.SELLERS -> sellerAdapter.refresh()
                    TypeTransactions.PLACES -> placesAdapter.refresh()
                    TypeTransactions.PRODUCTS -> productsAdapter.refresh()
                }
            }
            setColorSchemeColors(resources.getColor(R.color.primary, null))
        }
        // The initial load is requested every time the view is created, with the same certNumber
        // and opNumber request for each list type.
        when (typeTransactions) {
            TypeTransactions.SELLERS -> {
                viewModel.sendAction(
                    ListAction.GetTransactionsSellerList(
                        TransactionsSellerRequest(
                            args.certNumber,
                            args.opNumber
                        )
                    )
                )
            }

            TypeTransactions.PLACES -> {
                viewModel.sendAction(
                    ListAction.GetTransactionsPlacesList(
                        TransactionsPlacesRequest(
                            args.certNumber,
                            args.opNumber
                        )
                    )
                )
            }

            TypeTransactions.PRODUCTS -> {
                viewModel.sendAction(
                    ListAction.GetTransactionsProductsList(
                        TransactionsProductsRequest(
                            args.certNumber,
                            args.opNumber
                        )
                    )
                )
            }
        }
    }

    // Picks the action for the error screen; an expired session is handled right away.
    fun errorAction(e: Throwable): () -> Unit = when (e) {
        is AppException -> when (e.error) {
            is AppError.NoConnection, is AppError.ServerError -> ::onRetry

            is AppError.AuthExpired -> {
                // The logout callbacks run while the action is being chosen, not when it is
                // invoked, and the returned action only pops this screen.
                invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent)
                ::popBackStackModule
            }

            else -> {
                {}
            }
        }

        else -> {
            {}
        }
    }

    /**
     * The loader is shown first so the user gets feedback while the adapter re-runs its failed
     * load.
     */
    private fun onRetry() {
        showLoader()
        when (typeTransactions) {
            TypeTransactions.SELLERS -> sellerAdapter.retry()

            TypeTransactions.PLACES -> placesAdapter.retry()

            TypeTransactions.PRODUCTS -> productsAdapter.retry()
        }
    }

    private fun popBackStackModule() {
        findNavController().popBackStack()
    }

    /**
     * Both indicators are cleared, so this ends a pull-to-refresh as well as the central loader.
     */
    fun hideLoader() = binding.run {
        refresherTransactionsCommonList.isRefreshing = false
        loaderTransactionsCommonList.hide()
    }

    /**
     * The central loader appears only when the swipe refresher is not already spinning, so a retry
     * during a pull does not show two spinners.
     */
    fun showLoader() = binding.run {
        if (!refresherTransactionsCommonList.isRefreshing) {
            loaderTransactionsCommonList.show()
        }
    }

    companion object {
        /**
         * The no-data layout is shown exactly when the active adapter presents no items. Because
         * snapshot() is empty before the first page arrives, calling this mid-load would also show
         * it. For example, a finished load with 0 items shows the layout, and one with 3 items
         * hides it.
         */
        fun TransactionsCommonListFragment.updateNoDataVisibility() {
            when (typeTransactions) {
                TypeTransactions.SELLERS -> {
                    binding.layNoDataTransactionsCommonList.root.isVisible =
                        sellerAdapter.snapshot().isEmpty()
                }

                TypeTransactions.PLACES -> {
                    binding.layNoDataTransactionsCommonList.root.isVisible =
                        placesAdapter.snapshot().isEmpty()
                }

                TypeTransactions.PRODUCTS -> {
                    binding.layNoDataTransactionsCommonList.root.isVisible =
                        productsAdapter.snapshot().isEmpty()
                }
            }
        }
    }
}
