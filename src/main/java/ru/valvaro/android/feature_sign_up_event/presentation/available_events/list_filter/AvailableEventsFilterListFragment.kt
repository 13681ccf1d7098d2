/*
 * Shows a searchable list of filter options for one filter type from the navigation arguments. It
 * reuses a list already held in the graph-scoped events view model, or otherwise loads one through
 * a fragment-scoped filter view model whose state and effects are collected with this fragment.
 * For sub-service and organization filters it adds a search menu, and each query goes either to
 * the filter view model or to the held list.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter

import android.annotation.SuppressLint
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.findDependencies
import app.signup.eventsfilter.AvailableEventsFilterListFragmentArgs
import app.signup.eventsfilter.FilterListAdapter
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentFilterListBinding
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter
import ru.valvaro.android.yanao.R
import search.QueryTextChangeListener
import app.filter.FilterViewModel as SignUpEventsViewModel
import app.signup.eventsfilter.FilterEventCollector
import app.signup.eventsfilter.FilterStateCollector

class AvailableEventsFilterListFragment :
    BaseFragment<FragmentFilterListBinding>(FragmentFilterListBinding::inflate), MenuProvider {

    /**
     * Field-injected, so it must be set before filterViewModel is first read, because its
     * factoryProducer returns this field.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val filterViewModel: FilterViewModel by viewModels(factoryProducer = {
        viewModelFactory
    })

    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Last search text, kept so onCreateMenu can reopen the search view with the same query when
     * the menu is rebuilt.
     */
    var currentQuery: String? = null

    /**
     * Scoped to the sign-up events navigation graph, so its stored filter lists and selected types
     * outlive this fragment.
     */
    val eventsViewModel: SignUpEventsViewModel by navGraphViewModels(
        R.id.nav_graph_sign_up_events_feature
    )

    val args: AvailableEventsFilterListFragmentArgs by navArgs()

    val filterAdapter: FilterListAdapter by lazy {
        // Saves the toggle, then redraws the list: a fresh search while a query is active,
        // otherwise the stored list.
        FilterListAdapter(FilterToggleHandler(this))
    }

    /**
     * The events view model receives this fragment before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        eventsViewModel.obtainViewModel(*findDependencies()).openAvailableEventsFilter(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        filterViewModel.selectedTypes.add(filterType)

        eventsViewModel.selectedTypeFilters.add(filterType)

        binding.listFilter.adapter = filterAdapter

        // With nothing stored for this type, results come through the collectors after Initial is
        // sent; otherwise the stored list is drawn at once.
        if (eventsViewModel.isFilterEmpty(filterType)) {
            collectWhenStarted(filterViewModel.stateFlow, FilterStateCollector(this))

            collectWhenStarted(filterViewModel.effects, FilterEventCollector(this))

            filterViewModel.sendAction(
                FilterAction.Initial
            )
        } else {
            showFilters(eventsViewModel.getFilters(filterType))
        }

        filterViewModel.sendAction(
            FilterAction.Initial
        )

        // Only these two types get the search menu, and binding it to viewLifecycleOwner removes
        // the provider when the view is destroyed.
        when (filterType) {
            TypeFilter.SUB_SERVICE, TypeFilter.ORGANIZATION ->
                requireActivity().addMenuProvider(this, viewLifecycleOwner)
            else -> Unit
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onPrepareMenu(menu: Menu) {

    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_available_organisation_search, menu)

        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchMenuItem = menu.findItem(R.id.search)
        searchView = searchMenuItem?.actionView as SearchView

        searchView?.apply {
            setIconifiedByDefault(true)
            queryHint = getString(R.string.sign_up_search)
            setOnQueryTextListener(queryListener)
            maxWidth = Integer.MAX_VALUE
            setSearchableInfo(
                searchManager
                    .getSearchableInfo(requireActivity().componentName)
            )
        }

        // Restores a non-empty query after the menu is recreated; false puts the text back without
        // submitting it.
        if (!currentQuery.isNullOrEmpty()) {
            searchView!!.isIconified = false
            searchView!!.setQuery(currentQuery, false)
        }
    }

    override fun onMenuClosed(menu: Menu) {

    }

    private val queryListener =
        object : QueryTextChangeListener() {
            override fun onQueryChanged(query: String?) {
                // Kept even when null, and onCreateMenu treats null and empty alike, so a cleared
                // query is not restored.
                currentQuery = query
                query?.let {
                    if (eventsViewModel.isFilterEmpty(filterType)) {
                        filterViewModel.sendAction(FilterAction.Search(query = query))
                    } else {
                        // The search result goes straight into the adapter rather than through
                        // showFilters, so the stored full list is not overwritten by the narrowed
                        // one.
                        lifecycleScope.launch {
                            filterAdapter.setItems(
                                eventsViewModel.searchFilterItems(query, filterType)
                            )
                        }
                    }
                }
            }
        }

    /**
     * An empty list only hides the loader and shows the no-data layout, leaving the adapter and
     * the stored list as they were; a non-empty list is drawn and stored under filterType.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showFilters(list: List<FilterData>) = with(binding) {
        if (list.isEmpty()) {
            loader.hide()
            layNoData.root.visibility = View.VISIBLE
            return@with
        }

        loader.hide()
        layNoData.root.visibility = View.GONE

        filterAdapter.setItems(list)

        eventsViewModel.setFilterItems(
            services = list,
            filter = filterType
        )
    }

    val filterType: TypeFilter
        get() = args.typeFilter
}
