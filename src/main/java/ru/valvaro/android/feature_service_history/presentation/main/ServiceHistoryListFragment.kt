/*
 * Shows a paged, pull-to-refresh list of past services, with a toolbar filter button and
 * navigation to detail, rating and score screens. Filter choices live in a view model scoped to
 * the feature's navigation graph. Each load request reads those choices into a ServicesFilterData
 * and sends it as a LoadHistory action to this screen's own view model. States coming back from
 * that view model drive the loader and pass paging data to the adapter, while load-state changes
 * refresh the empty placeholders. A swipe, a rating result posted under a fixed key, or a view
 * creation while the view model reports loading each trigger a reload.
 */
package ru.valvaro.android.feature_service_history.presentation.main

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.paging.PagingData
import app.ui.base.BaseFragment
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import ui.history.ServiceHistoryAdapter
import javax.inject.Inject
import ru.valvaro.android.feature_service_history.databinding.FragmentServiceHistoryListBinding
import ru.valvaro.android.feature_service_history.domain.entity.service_history.Filters
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServicesFilterData
import ru.valvaro.android.yanao.R
import feature.servicehistory.ServiceHistoryViewModel as ServiceHistoryFilterViewModel

class ServiceHistoryListFragment :
    BaseFragment<FragmentServiceHistoryListBinding>(FragmentServiceHistoryListBinding::inflate), MenuProvider {

    /**
     * Exists only between onViewCreated and onDestroyView, so every use goes through a null-safe
     * call.
     */
    var adapter: ServiceHistoryAdapter? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate is lazy, so the injected factory is first read when onViewCreated touches
     * viewModel, after onCreate has run.
     */
    private val viewModel: ServiceHistoryViewModel by viewModels {
        viewModelFactory
    }

    // Shared with the filter screen through the feature's navigation graph
    private val filterViewModel: ServiceHistoryFilterViewModel by navGraphViewModels(
        R.id.nav_graph_service_history_feature
    )

    /**
     * The filter view model is reached here before super.onCreate, so its presenter is built and
     * handed this fragment first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        filterViewModel.createPresenter(*findDependencies()).showHistoryList(this)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // A new adapter is built for each view, so the old one is dropped here; until then,
        // adapter calls in callbacks do nothing.
        adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectWhenStarted(viewModel.stateFlow) { state ->
            when (state) {
                is ServiceHistoryState.History -> {
                    showServices(state.list)
                }
                is ServiceHistoryState.Error -> {
                    // An error state carries no details, so the only reaction is to stop both
                    // progress indicators.
                    hideLoading()
                }
                is ServiceHistoryState.Loading -> {
                    showLoader()
                }
            }
        }

        adapter = ServiceHistoryAdapter(
            ::detailNav,
            ::rateNav,
            ::scoreNav
        )

        binding.listServicesHistory.run {
            // The RecyclerView gets the adapter joined with a loading footer, while the field
            // keeps the plain adapter for submitData, retry and snapshot.
            adapter = this@ServiceHistoryListFragment.adapter?.withLoadStateFooter(LoaderAdapter())
            itemAnimator = null
        }

        // Runs on every paging load-state change, so the placeholders are checked again after each
        // page finishes or fails.
        adapter?.addLoadStateListener {
            updateEmptyViews()
        }

        binding.refresherServices.run {
            setOnRefreshListener {
                // Rebuilds the filters at swipe time, so the reload uses the latest selections;
                // hideLoading later clears the swipe spinner.
                viewModel.sendAction(ServiceHistoryAction.LoadHistory(buildFilterData()))
            }

            setColorSchemeColors(resources.getColor(R.color.primary, null))
        }

        // Tied to viewLifecycleOwner, so the menu is removed when the view is destroyed and not
        // added twice when it is recreated.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // Any result posted under this key reloads the list with the current filters; the result
        // bundle itself is ignored.
        setFragmentResultListener(
            requestKey = "RESULT_RATE_ANSWER",
            listener = { _, _ ->
                viewModel.sendAction(ServiceHistoryAction.LoadHistory(buildFilterData()))
            }
        )

        // Only when the view model reports loading is a request sent here; otherwise no new load
        // is requested on view creation.
        if (viewModel.isLoading) {
            showLoader()

            viewModel.sendAction(ServiceHistoryAction.LoadHistory(buildFilterData()))
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The menu item's id is also the navigation action id, so it is passed straight to
            // navigate.
            R.id.action_serviceHistoryListFragment_to_serviceHistoryFilterFragment -> {
                findNavController().navigate(menuItem.itemId, null, null)
                viewModel.sendAction(ServiceHistoryAction.OpenFilters)

                true
            }

            else -> false
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_service_history_filter, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // Assumes the filter button is the menu's first item; for example, one selected executor
        // makes isFilterEmpty false and shows the active icon.
        menu.getItem(0).setIcon(
            if (isFilterEmpty()) {
                R.drawable.ic_filter
            } else {
                R.drawable.ic_filter_active
            }
        )
    }

    /**
     * Reads the filter view model at call time, so each request reflects whatever was chosen on
     * the filter screen.
     */
    private fun buildFilterData(): ServicesFilterData {
        return ServicesFilterData(
            Filters(
                dateFrom = filterViewModel.executorFilter.value,
                dateTo = filterViewModel.serviceFilter.value,
                psuList = filterViewModel.selectedExecutorIds(),
                serviceList = filterViewModel.selectedServiceIds()
            ),
            filterByAgentType = filterViewModel.selectedSubserviceId(),
            filterByServiceType = filterViewModel.selectedTypeServiceId()
        )
    }

    /**
     * Returns the reaction to run instead of running it: network or server errors give a retry,
     * other errors a no-op.
     */
    fun resolveError(throwable: Throwable): () -> Unit {
        return when (throwable) {
            is AppException -> {
                when (throwable.error) {
                    is AppError.NoConnection, is AppError.ServerError -> ::onRetry
                    is AppError.AuthExpired -> {
                        // Logout callbacks fire right away while the error is being resolved, and
                        // only popping the back stack is left for the caller.
                        invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent)

                        ::popBackStackModule
                    }
                    else -> {
                        {}
                    }
                }
            }
            else -> {
                {}
            }
        }
    }

    private fun onRetry() {
        showLoader()
        // Paging's retry requests the failed page loads again; the loader stays visible until a
        // new state arrives.
        adapter?.retry()
    }

    private fun popBackStackModule() {
        findNavController().popBackStack()
    }

    private fun showServices(list: PagingData<ServiceHistory>) {
        // Runs before the new data is submitted, so it still sees the old snapshot; the load-state
        // listener updates the placeholders once pages arrive.
        updateEmptyViews()

        // Bound to the view lifecycle, so paging stops delivering to this adapter when the view is
        // destroyed.
        adapter?.submitData(viewLifecycleOwner.lifecycle, list)

        hideLoading()
    }

    private fun detailNav(serviceHistory: ServiceHistory) {
        findNavController().navigate(
            ServiceHistoryListFragmentDirections.actionServiceHistoryFragmentToServiceDetailFragment(
                serviceHistory
            )
        )
    }

    private fun rateNav(serviceHistory: ServiceHistory) {
        findNavController().navigate(
            ServiceHistoryListFragmentDirections.actionServiceHistoryFragmentToRateFragment(
                serviceHistory
            )
        )
    }

    private fun scoreNav(serviceHistory: ServiceHistory) {
        findNavController().navigate(
            ServiceHistoryListFragmentDirections.actionGlobalScoreFragment(
                serviceHistory
            )
        )
    }

    private fun isFilterEmpty(): Boolean {
        return with(filterViewModel) {
            // True only with no executors or services selected, both ids at 0 and both dates null.
            selectedExecutorIds().isEmpty() &&
                    selectedServiceIds().isEmpty() &&
                    selectedSubserviceId() == 0 &&
                    selectedTypeServiceId() == 0 &&
                    dateFrom == null &&
                    dateTo == null
        }
    }

    fun updateEmptyViews() {
        // snapshot holds only the pages loaded so far, so an empty list before the first load also
        // counts as empty.
        val currentList = adapter?.snapshot() ?: emptyList()
        // With no filters set, the general no-data layout is used; with filters set, the
        // no-results-for-filters layout is used.
        if (isFilterEmpty()) {
            binding.layNoData.root.isVisible = currentList.isEmpty()
        } else {
            binding.layNoFilterData.root.isVisible = currentList.isEmpty()
        }
    }

    private fun showLoader() {
        // The swipe indicator already shows progress while refreshing
        if (!binding.refresherServices.isRefreshing) {
            binding.loader.show()
        }
    }

    fun hideLoading() {
        // Clears both the swipe spinner and the centered loader, whichever of them is showing.
        with(binding) {
            refresherServices.isRefreshing = false
            loader.hide()
        }
    }

    private companion object {
        const val initialValue = 0
    }
}
