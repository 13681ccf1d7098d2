/*
 * Shows a paged list of available sign-up events with pull-to-refresh, a search box and a filter
 * menu entry. The filter values live in a view model shared across the sign-up navigation graph.
 * buildRequest combines those values with the search text into a SignUpEventRequest, which is sent
 * as a LoadEvents action. View-model state is collected while the fragment is started and handed
 * to StateCollector, and paging load states go to HandleStatesLambda. The companion helpers
 * hideLoader and updateEmptyViews reach into a given fragment's binding, so they only work while
 * its view exists.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.main

import signup.event.SubServiceAdapter
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import app.di.findDependencies
import app.filter.FilterViewModel
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import javax.inject.Inject
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentAvailableEventsListBinding
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest
import ru.valvaro.android.yanao.R
import search.QueryTextListener
import wiring.HandleStatesLambda
import wiring.ServiceClickNavigator
import wiring.StateCollector

class AvailableEventsListFragment :
    BaseFragment<FragmentAvailableEventsListBinding>(FragmentAvailableEventsListBinding::inflate),
    MenuProvider {
    /**
     * Must be injected before onViewCreated first reads viewModel, because the lazy delegate
     * builds the view model with this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: AvailableEventsViewModel by viewModels<AvailableEventsViewModel> { viewModelFactory }
    /**
     * Last text typed into the search box; onCreateMenu puts it back into the SearchView when the
     * menu is rebuilt.
     */
    private var searchQuery: String? = null
    /**
     * Created anew in each onViewCreated and cleared in onDestroyView, so every use goes through a
     * safe call.
     */
    var adapter: SubServiceAdapter? = null
    private var filterMenuItem: MenuItem? = null
    private var searchView: SearchView? = null

    /**
     * Scoped to nav_graph_sign_up_events_feature, so filter choices made on another destination of
     * that graph are visible here.
     */
    private val filterViewModel by navGraphViewModels<FilterViewModel>(R.id.nav_graph_sign_up_events_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, with the dependencies found for this fragment, and passes
        // the fragment to openAvailableEvents.
        filterViewModel.obtainViewModel(*findDependencies())
            .openAvailableEvents(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectWhenStarted(viewModel.stateFlow, StateCollector(this))
        adapter = SubServiceAdapter(ServiceClickNavigator(this))
        // _binding is non-null only between view creation and view destruction, which covers this
        // call.
        val binding = _binding!!
        // The LoaderAdapter footer shows the paging state of appended pages below the list.
        binding.listServicesHistory.adapter = adapter?.withLoadStateFooter(LoaderAdapter())
        // Removing the item animator turns off change animations when pages refresh.
        binding.listServicesHistory.itemAnimator = null
        adapter?.addLoadStateListener(HandleStatesLambda(this))
        binding.refresherServices.setOnRefreshListener { adapter?.refresh() }
        binding.refresherServices.setColorSchemeColors(
            binding.refresherServices.resources.getColor(
                R.color.primary,
                null
            )
        )
        // Bound to viewLifecycleOwner, so the menu provider is removed together with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // Loads with the current filters and no search text whenever the view model flags a
        // reload, which it does at start and after ResetFilters.
        if (viewModel.needsReload) {
            showLoader()
            viewModel.sendAction(AvailableEventsAction.LoadEvents(buildRequest(null)))
        }
    }


    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

        // The menu item's id is also the navigation action id, so it is passed straight to
        // navigate.
        return if (menuItem.itemId == R.id.action_availableEventsListFragment_to_availableEventsFilterFragment) {
            findNavController().navigate(
                menuItem.itemId,
                null,
                null
            )
            // Sent after leaving for the filter screen, so needsReload is true and the list
            // reloads when this view is created again.
            viewModel.sendAction(AvailableEventsAction.ResetFilters)
            true
        } else {
            false
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_welsavex, menu)
        val context = requireActivity()
        val searchManager = context.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        filterMenuItem = menu.findItem(R.id.search)
        searchView = filterMenuItem?.actionView as SearchView

        searchView?.setIconifiedByDefault(true)
        searchView?.queryHint = getString(R.string.sign_up_search)
        searchView?.setOnQueryTextListener(searchListener)
        // Lets the expanded search field use the full toolbar width.
        searchView?.maxWidth = Integer.MAX_VALUE
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))

        // Restores an earlier query after the menu is recreated; setQuery's submit flag is true,
        // so the listener receives it again.
        if (searchQuery?.isNotEmpty() == true) {
            searchView!!.isIconified = false
            searchView!!.setQuery(searchQuery, true)
        }

    }

    /**
     * Every query change sends a new LoadEvents; the view model cancels the load still running.
     */
    private val searchListener = object : QueryTextListener() {
        override fun onQueryChanged(query: String?) {
            searchQuery = query
            viewModel.sendAction(
                AvailableEventsAction.LoadEvents(buildRequest(query))
            )
        }
    }

    /**
     * Shows the active filter icon as soon as any filter value differs from the defaults checked
     * in isDefaultFilter.
     */
    override fun onPrepareMenu(menu: Menu) {
        val drawable = if (isDefaultFilter()) {
            R.drawable.ic_filter
        } else {
            R.drawable.ic_filter_active
        }
        // The filter item is found by position, so it must stay second in
        // menu_welsavex.
        menu.getItem(1).setIcon(drawable)
    }

    /**
     * NoConnection and ServerError map to retrying the load. For AuthExpired, the logout callbacks
     * run at once while resolving, and only popping the back stack is deferred to the returned
     * lambda. Every other error maps to a lambda that does nothing.
     */
    fun resolveErrorAction(e: Throwable): () -> Unit = when (val it = e) {

        is AppException -> when (it.error) {
            is AppError.NoConnection,
            is AppError.ServerError -> ::onRetry

            is AppError.AuthExpired -> {
                invokeLogoutCallbacks(
                    primaryComponent,
                    secondaryComponent,
                    tertiaryComponent
                )
                ::popBackStackModule
            }

            else -> { {} }
        }

        else -> { {} }
    }

    private fun onRetry() {
        showLoader()
        // Re-runs the paging loads that failed.
        adapter?.retry()
    }

    private fun popBackStackModule() {
        findNavController().popBackStack()
    }


    /**
     * The fifth and sixth request arguments are always null here; query may be null when no search
     * text applies.
     */
    private fun buildRequest(query: String?): SignUpEventRequest {
        return SignUpEventRequest(
            filterViewModel.dateFromState.value,
            filterViewModel.dateToState.value,
            filterViewModel.scheduleIds(),
            filterViewModel.municipalityId(),
            null,
            null,
            filterViewModel.organizationId(),
            filterViewModel.recipientIds(),
            filterViewModel.subServiceId(),
            query
        )
    }

    private fun showLoader() {
        val binding = _binding!!
        // Skips the central loader while the swipe spinner is already showing, so only one
        // indicator is visible.
        if (!binding.refresherServices.isRefreshing) {
            binding.loader.show()
        }
    }

    private fun isDefaultFilter(): Boolean {
        val ids = filterViewModel.recipientIds()
        // Schedule ids must equal exactly the list 0 through 6 in this order, since list equality
        // compares position by position.
        return ids.isEmpty() &&
                filterViewModel.municipalityId() == null &&
                filterViewModel.subServiceId() == null &&
                filterViewModel.organizationId() == null &&
                filterViewModel.scheduleIds() == listOf(0, 1, 2, 3, 4, 5, 6) &&
                filterViewModel.dateFrom == null &&
                filterViewModel.dateTo == null
    }

    companion object {
        const val requestCode = 0

        fun hideLoader(fragment: AvailableEventsListFragment) {
            val binding = fragment._binding!!
            // Clears both the swipe spinner and the central loader, whichever one was shown.
            binding.refresherServices.isRefreshing = false
            binding.loader.hide()
        }

        fun updateEmptyViews(fragment: AvailableEventsListFragment) {
            // Uses the items loaded so far; with no adapter, the list counts as empty.
            val items = fragment.adapter?.snapshot() ?: emptyList()

            val isDefault = fragment.isDefaultFilter()

            // Default filters choose the plain no-data view, others the no-results-for-filter
            // view; only the chosen view's visibility is changed.
            if (isDefault) {
                fragment._binding!!.layNoData.root.isVisible = items.isEmpty()
            } else {
                fragment._binding!!.layNoFilterData.root.isVisible = items.isEmpty()
            }
        }
    }
}
