/*
 * Displays a paged list of discount partners with swipe-to-refresh and a no-data placeholder. On
 * creation it gets a shared state object from a nav-graph-scoped holder, creating it only once,
 * and attaches the fragment before the superclass call. The view then collects the list view
 * model's state, binds the paging adapter and registers a load-state observer. It requests loading
 * only from the initial state, and it unregisters the observer when the view is destroyed.
 */
package ru.valvaro.android.feature_discount.presentation.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.discount.ui.PartnersDiscountAdapter
import app.di.component.featureDependencies
import elneren.data.DiscountListViewImpl
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import javax.inject.Inject
import discount.presentation.DiscountLoaderEffectCollector
import discount.presentation.DiscountStatesObserver
import discount.partner.PartnerAdapter
import ru.valvaro.android.feature_discount.databinding.FragmentDiscountBinding
import ru.valvaro.android.yanao.R
import app.fragmentutil.collectWhenStarted

class DiscountListFragment : BaseFragment<FragmentDiscountBinding>(FragmentDiscountBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the feature nav graph, so the state stored on it lives as long as that graph and
     * is shared with any fragment that requests it with the same graph id.
     */
    private val discountViewModel: PartnersDiscountAdapter by navGraphViewModels(R.id.nav_graph_discount_feature)

    /**
     * The factory lambda reads the lateinit viewModelFactory, so this must not be accessed before
     * injection in onCreate.
     */
    private val listViewModel: DiscountViewModel by viewModels { viewModelFactory }

    /**
     * Held on the fragment rather than the view, so it outlives onDestroyView; the NONE mode skips
     * synchronization and assumes access from a single thread.
     */
    private val partnersAdapter: PartnerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PartnerAdapter(PartnerClickHandler(this@DiscountListFragment))
    }

    /**
     * Bundle.getBoolean yields false when the "mir" argument is absent.
     */
    private val isMir: Boolean by lazy { requireArguments().getBoolean("mir") }

    private var statesObserver: DiscountStatesObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The feature component is built once per nav graph and injects this fragment
        discountViewModel.initCoreComponents(featureDependencies())
        // Created only when absent, so a recreated fragment reuses the state kept on the
        // nav-graph-scoped object; secondComponent must already be set by initCoreComponents or
        // the !! throws.
        if (discountViewModel.state == null) {
            discountViewModel.state = DiscountListViewImpl(discountViewModel.secondComponent!!)
        }
        // Attached before super.onCreate, so injection is done before the superclass runs and
        // before listViewModel is first accessed.
        discountViewModel.state!!.attach(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        with(binding.refresherServices) {
            setOnRefreshListener(::onRetry)
            setColorSchemeColors(resources.getColor(R.color.primary, null))
        }

        collectWhenStarted(
            listViewModel.stateFlow,
            DiscountLoaderEffectCollector<DiscountListState>(this)
        )

        binding.listDiscount.adapter = getAdapter()
        // The instance is kept so that exactly this listener can be removed in onDestroyView;
        // otherwise each recreated view would add another listener to the long-lived adapter.
        statesObserver = DiscountStatesObserver(this).also { getAdapter().addLoadStateListener(it) }

        // listViewModel survives view recreation, so after a rotation that keeps Items state no
        // second load is requested.
        if (listViewModel.currentState is DiscountListState.InitialState) {
            listViewModel.sendAction(DiscountListAction.OnPartnersLoading(isMir))
        }
    }

    override fun onDestroyView() {
        statesObserver?.let { getAdapter().removeLoadStateListener(it) }
        statesObserver = null
        super.onDestroyView()
    }

    /**
     * Picks the follow-up for a load failure: NoConnection hides the loaders, ServerError retries,
     * and anything else, including errors that are not AppException, gives a no-op.
     */
    fun mapError(throwable: Throwable): (() -> Unit) {
        val action: (() -> Unit) = when (throwable) {
            is AppException -> {
                when (throwable.error) {
                    is AppError.NoConnection -> ::hideLoadingViews
                    is AppError.ServerError -> ::onRetry
                    else -> ({})
                }
            }

            else -> ({})
        }

        return action
    }

    fun updateViewsVisibility() {
        // snapshot() holds only the items loaded so far, so an empty first page shows the no-data
        // layout and hides the list.
        val list = getAdapter().snapshot()
        with(binding) {
            listDiscount.isVisible = list.isNotEmpty()
            layNoData.root.isVisible = list.isEmpty()
        }
    }

    fun hideLoadingViews() {
        with(binding) {
            loader.hide()
            refresherServices.isRefreshing = false
        }
    }

    private fun onRetry() {
        with(binding) {
            // Avoids a second progress indicator when the swipe spinner is already showing.
            if (!refresherServices.isRefreshing) {
                loader.show()
            }
            // Paging's retry() re-requests only loads that previously failed.
            getAdapter().retry()
            hideLoadingViews()
        }
    }

    fun getAdapter(): PartnerAdapter {
        return partnersAdapter
    }
}
