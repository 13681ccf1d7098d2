/*
 * Shows a paged record history list with search, a filter screen and swipe-to-refresh. Each load
 * is built by buildRequest from the shared FilterViewModel criteria plus the search text, and is
 * sent to RecordHistoryViewModel as a LoadHistory action. The view model's state flow goes to
 * StateCollector and the adapter's load states go to StateRenderer, and both are given this
 * fragment. The filter icon and the choice of empty-list layout both depend on isDefaultFilter.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.main

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.core_ui.listeners.LoaderAdapter
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.invokeLogoutCallbacks
import app.filter.FilterViewModel
import javax.inject.Inject
import app.recordhistory.ItemSelectHandler
import app.recordhistory.RecordHistoryAdapter
import app.recordhistory.StateCollector
import app.recordhistory.StateRenderer
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentRecordHistoryListBinding
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest
import ru.valvaro.android.yanao.R
import search.SearchQueryListener

class RecordHistoryListFragment :
    BaseFragment<FragmentRecordHistoryListBinding>(FragmentRecordHistoryListBinding::inflate), MenuProvider {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * This is lazy, so viewModelFactory must be injected before its first access in onViewCreated.
     */
    val recordHistoryViewModel: RecordHistoryViewModel by viewModels { viewModelFactory }
    /**
     * It is scoped to the navigation graph rather than this fragment, so it outlives this screen
     * while the graph stays on the back stack.
     */
    val filterViewModel: FilterViewModel by navGraphViewModels(R.id.nav_graph_sign_up_events_feature)

    var adapter: RecordHistoryAdapter? = null
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var searchQuery: String? = null

    private companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        filterViewModel.obtainViewModel(*findDependencies()).openRecordHistory(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectWhenStarted(recordHistoryViewModel.stateFlow, StateCollector(this))
        adapter = RecordHistoryAdapter(ItemSelectHandler(this))
        _binding!!.apply {
            // The footer adapter shows the paging load state below the last item while further
            // pages load or fail.
            listServicesHistory.adapter = adapter?.withLoadStateFooter(LoaderAdapter())
            listServicesHistory.itemAnimator = null
            adapter?.addLoadStateListener(StateRenderer(this@RecordHistoryListFragment))
            refresherServices.setOnRefreshListener {
                recordHistoryViewModel.sendAction(RecordHistoryAction.LoadHistory(buildRequest(searchQuery)))
            }
            refresherServices.setColorSchemeColors(refresherServices.resources.getColor(R.color.primary, null))
        }

        // It is tied to the view lifecycle, so the provider is removed with the view and added
        // again when the view is recreated.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        // A load happens only when the view model asks for one: on first creation, or after
        // FilterClick set needsLoad. This first request carries no search text.
        if (recordHistoryViewModel.needsLoad) {
            showLoader()
            recordHistoryViewModel.sendAction(RecordHistoryAction.LoadHistory(buildRequest(null)))
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        val filterIcon: Int = when {
            isDefaultFilter() -> R.drawable.ic_filter
            else              -> R.drawable.ic_filter_active
        }
        // The icon goes to the item at position 1 of the menu, so the filter item must stay second
        // in the menu resource.
        menu.getItem(1).setIcon(filterIcon)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_record_history_filter, menu)
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchMenuItem = menu.findItem(R.id.search)
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.apply {
            setIconifiedByDefault(true)
            queryHint = getString(R.string.sign_up_search)
            setOnQueryTextListener(searchListener)
            maxWidth = Integer.MAX_VALUE
            setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        }
        // When the menu is rebuilt after a search, the field is expanded and the text restored;
        // the true argument submits it again.
        if (!searchQuery.isNullOrEmpty()) {
            searchView!!.isIconified = false
            searchView!!.setQuery(searchQuery, true)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // The menu item's id is also a navigation action id, so it is passed straight to
            // navigate.
            R.id.action_recordHistoryListFragment_to_recordHistoryFilterFragment -> {
                findNavController().navigate(menuItem.itemId, null, null)
                // This sets needsLoad, so the list reloads with the new filters the next time this
                // view is created.
                recordHistoryViewModel.sendAction(RecordHistoryAction.FilterClick)
                return true
            }
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) = Unit

    /**
     * Maps a load error to the action to run for it. Connection and server errors retry, expired
     * auth leaves the module, and anything else, including throwables that are not AppException,
     * does nothing.
     */
    fun getErrorAction(e: Throwable): () -> Unit = when (e) {
        is AppException -> when (e.error) {
            is AppError.NoConnection,
            is AppError.ServerError -> ::onRetry

            // Logs out right away; the returned action leaves the module
            is AppError.AuthExpired -> {
                invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent)
                ::popBackStackModule
            }

            else                    -> {
                {}
            }
        }

        else            -> {
            {}
        }
    }

    private fun onRetry() {
        showLoader()
        adapter?.retry()
    }

    private fun popBackStackModule() {
        findNavController().popBackStack()
    }

    fun showLoader() {
        val binding = _binding!!
        // The central loader is skipped while swipe-to-refresh is already spinning, so only one
        // progress indicator shows.
        if (!binding.refresherServices.isRefreshing) {
            binding.loader.show()
        }
    }

    fun stopLoading() {
        val binding = _binding!!
        binding.refresherServices.isRefreshing = false
        binding.loader.hide()
    }

    fun buildRequest(query: String?): SignUpEventRequest {
        // The arguments are positional and must follow the constructor's order; the two nulls
        // leave those fields unset, and a null query means no search text.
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

    private val searchListener = object : SearchQueryListener() {
        override fun onQueryChanged(
            query: String
        ) {
            // The query is kept so that refreshes and a recreated menu reuse it. Each change
            // starts a new load, and the view model cancels the one still running.
            searchQuery = query
            recordHistoryViewModel.sendAction(
                RecordHistoryAction.LoadHistory(buildRequest(searchQuery))
            )
        }
    }

    fun updateNoDataVisibility() {
        // snapshot holds only the items loaded so far; with no adapter, the list counts as empty.
        val adapterData = adapter?.snapshot() ?: emptyList()
        val isDefault = isDefaultFilter()
        // Only the layout for the current filter mode is changed, and the other keeps its
        // visibility. For example, with a filter set and zero loaded items, layNoFilterData
        // becomes visible and layNoData stays as it was.
        when {
            isDefault -> _binding!!.layNoData.root.visibility =
                when {
                    adapterData.isEmpty() -> View.VISIBLE
                    else                  -> View.GONE
                }

            !isDefault -> _binding!!.layNoFilterData.root.visibility =
                when {
                    adapterData.isEmpty() -> View.VISIBLE
                    else                  -> View.GONE
                }
        }
    }

    fun isDefaultFilter(): Boolean {
        val filter = filterViewModel
        // This is true only when no recipients, municipality, sub-service, organization or dates
        // are set and the schedule ids are exactly 0 through 6 in that order, since list equality
        // also compares order.
        return filter.recipientIds().isEmpty() &&
            filter.municipalityId() == null &&
            filter.subServiceId() == null &&
            filter.organizationId() == null &&
            filter.scheduleIds() == listOf(0, 1, 2, 3, 4, 5, 6) &&
            filter.dateFrom == null &&
            filter.dateTo == null
    }
}
