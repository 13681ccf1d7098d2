/*
 * Shows a paged list of a certificate's goods. In onCreate the fragment injects itself through a
 * shared view model scoped to the certificates nav graph entry. In onViewCreated it collects the
 * view model state with GoodsEventCollector, wires the paging adapter with a loader footer and a
 * load-state observer, and sends LoadGoods built from the certNumber argument. The public helpers
 * showLoading, hideLoading, updateEmptyView and errorAction toggle the loaders, the empty view and
 * error recovery. onDestroyView detaches the listener and the adapter while the binding still
 * exists.
 */
package ru.valvaro.android.feature_certificates.presentation.details.goods

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import shared.CertificatesSharedViewModel
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import app.di.component.featureDependencies
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import app.goods.GoodsEventCollector
import app.goods.GoodsListAdapter
import app.goods.GoodsListFragmentArgs
import app.goods.GoodsStateObserver
import app.ui.base.BaseFragment
import javax.inject.Inject
import ru.valvaro.android.feature_certificates.databinding.FragmentGoodsListBinding
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsListRequest
import ru.valvaro.android.yanao.R

class GoodsListFragment : BaseFragment<FragmentGoodsListBinding>(FragmentGoodsListBinding::inflate) {

    companion object {
        const val NO_ARG_VALUE = 0

        /**
         * Shows the no-data layout only when the adapter's snapshot of currently presented items
         * is empty, so it reflects only pages already loaded.
         */
        fun GoodsListFragment.updateEmptyView() {
            val isListEmpty = goodsAdapter.snapshot().isEmpty()

            requireBinding().layNoDataGoodsList.root.visibility = if (isListEmpty) View.VISIBLE else View.GONE
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val args by navArgs<GoodsListFragmentArgs>()

    /**
     * The factory is read on first access, so this must not be touched before the injection in
     * onCreate.
     */
    private val goodsViewModel by viewModels<GoodsListViewModel> { viewModelFactory }

    /**
     * Lazy because the nav controller is only reachable once the fragment is attached;
     * getBackStackEntry throws if the certificates graph is not on the back stack.
     */
    private val navGraphEntry by lazy {
        findNavController().getBackStackEntry(R.id.nav_graph_certificates_feature)
    }

    /**
     * Инжект в навграф.
     */
    private val injectorViewModel: CertificatesSharedViewModel by createViewModelLazy(
        CertificatesSharedViewModel::class,
        { navGraphEntry.viewModelStore },
        { navGraphEntry.defaultViewModelCreationExtras },
        { navGraphEntry.defaultViewModelProviderFactory }
    )

    /**
     * Created once per fragment, so it outlives each view; that is why listeners and the
     * RecyclerView link are undone in onDestroyView.
     */
    val goodsAdapter: GoodsListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        GoodsListAdapter()
    }

    /**
     * withLoadStateFooter returns a ConcatAdapter, so the list shows goods followed by a
     * LoaderAdapter row for append loading and errors.
     */
    private val goodsFooterAdapter by lazy(LazyThreadSafetyMode.NONE) {
        goodsAdapter.withLoadStateFooter(LoaderAdapter())
    }

    private val goodsStateObserver by lazy(LazyThreadSafetyMode.NONE) {
        GoodsStateObserver(this@GoodsListFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before anything can
        // create the view model.
        injectorViewModel.component(featureDependencies()).injectGoodsListFragment(this)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(goodsViewModel.stateFlow, GoodsEventCollector(this))

        requireBinding().apply {
            listGoodsList.apply {
                adapter = goodsFooterAdapter
                itemAnimator = null
            }

            // Added on every view creation and removed in onDestroyView; without the removal, a
            // recreated view would register the same observer again.
            goodsAdapter.addLoadStateListener(goodsStateObserver)

            refresherGoodsList.apply {
                // A swipe asks Paging to reload from the first page.
                setOnRefreshListener { goodsAdapter.refresh() }
                setColorSchemeColors(resources.getColor(R.color.primary, null))
            }
        }

        // Sent on every onViewCreated, so a recreated view requests the goods again.
        goodsViewModel.sendAction(
            GoodsListAction.LoadGoods(
                GoodsListRequest(args.certNumber)
            )
        )
    }

    override fun onDestroyView() {
        goodsAdapter.removeLoadStateListener(goodsStateObserver)
        // Clearing the adapter drops the RecyclerView's reference to the adapter, which lives as
        // long as the fragment.
        requireBinding().listGoodsList.adapter = null
        super.onDestroyView()
    }

    fun showLoading() {
        requireBinding().apply {
            // Skips the centre loader while the swipe indicator is already showing, so only one
            // progress indicator is visible.
            if (!refresherGoodsList.isRefreshing) {
                loaderGoodsList.show()
            }
        }
    }

    fun hideLoading() {
        requireBinding().apply {
            refresherGoodsList.isRefreshing = false
            loaderGoodsList.hide()
        }
    }

    private fun popBackStackModule() {
        findNavController().popBackStack()
    }

    /**
     * Returns the recovery to run rather than running it: network and server errors yield a retry
     * of the failed page load with the loader shown. AuthExpired runs the logout callbacks
     * immediately and returns a pop of the back stack. Any other error yields a no-op.
     */
    fun errorAction(e: Throwable): () -> Unit {
        return when (e) {
            is AppException -> {
                when (e.error) {
                    is AppError.ServerError, is AppError.NoConnection ->
                        {
                            {
                                showLoading()
                                goodsAdapter.retry()
                            }
                        }

                    is AppError.AuthExpired -> {
                        invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent)
                        ::popBackStackModule
                    }

                    else -> fun() {}
                }
            }

            else -> fun() {}
        }
    }
}
