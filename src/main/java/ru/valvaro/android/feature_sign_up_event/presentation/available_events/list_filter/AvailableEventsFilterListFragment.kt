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
import elneren.data.featureDependencies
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
import signup.SignUpEventsViewModel

class AvailableEventsFilterListFragment :
    BaseFragment<FragmentFilterListBinding>(FragmentFilterListBinding::inflate), MenuProvider {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val filterViewModel: FilterViewModel by viewModels(factoryProducer = {
        viewModelFactory
    })

    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var currentQuery: String? = null

    /**
     * Scoped to the sign-up nav graph, so it is shared with the graph's other screens and outlives
     * this fragment.
     */
    private val eventsViewModel: SignUpEventsViewModel by navGraphViewModels(
        R.id.nav_graph_sign_up_events_feature
    )

    private val navArgs: AvailableEventsFilterListFragmentArgs by navArgs()

    private val filterAdapter: FilterListAdapter by lazy {
        // Re-runs the search only while a query is active; with no query, toggling an item leaves
        // the list as it is.
        FilterListAdapter { _, isChecked ->
            if (currentQuery.isNullOrEmpty()) return@FilterListAdapter
            // Refresh the search results after the selection changes
            if (isChecked) {
                lifecycleScope.launch {
                    filterAdapter.setItems(
                        eventsViewModel.searchFilterItems(currentQuery!!, filterType)
                    )
                }
            } else {
                lifecycleScope.launch {
                    filterAdapter.setItems(
                        eventsViewModel.searchFilterItems(currentQuery!!, filterType)
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before anything reads
        // filterViewModel.
        eventsViewModel.getComponent(featureDependencies()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        filterViewModel.typeFilters.add(filterType)

        eventsViewModel.typeFilters.add(filterType)

        binding!!.list.adapter = filterAdapter

        // With no stored filters for this type, they are loaded through filterViewModel; otherwise
        // the list stored in eventsViewModel is shown directly.
        if (eventsViewModel.isFilterEmpty(filterType)) {
            collectWhenStarted(filterViewModel.stateFlow()) { filters ->
                showFilters(filters)
            }

            collectWhenStarted(filterViewModel.resultFlow()) { result ->
                if (result is FilterResult.Error || result == FilterResult.Empty) {
                    // Error and Empty both end in the no-data layout; Loading changes nothing
                    // here.
                    showFilters(emptyList())
                }
            }

            filterViewModel.sendAction(
                FilterAction.Initial
            )
        } else {
            showFilters(eventsViewModel.getFilters(filterType))
        }

        filterViewModel.sendAction(
            FilterAction.Initial
        )

        // Only these two filter types get a search menu; binding it to viewLifecycleOwner removes
        // it when the view is destroyed.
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
        // The search item's action view must be a SearchView, or this cast throws.
        searchView = searchMenuItem?.actionView as SearchView

        searchView?.apply {
            setIconifiedByDefault(true)
            queryHint = getString(R.string.sign_up_search)
            setOnQueryTextListener(queryListener)
            // Lets the expanded search field take the full toolbar width.
            maxWidth = Integer.MAX_VALUE
            setSearchableInfo(
                searchManager
                    .getSearchableInfo(requireActivity().componentName)
            )
        }

        // Restores the last query when the menu is rebuilt, without submitting it.
        if (!currentQuery.isNullOrEmpty()) {
            searchView!!.isIconified = false
            searchView!!.setQuery(currentQuery, false)
        }
    }

    override fun onMenuClosed(menu: Menu) {

    }

    private val queryListener =
        object : QueryTextChangeListener() {
            // A null query still clears currentQuery but starts no search.
            override fun onQueryChanged(query: String?) {
                currentQuery = query
                query?.let {
                    if (eventsViewModel.isFilterEmpty(filterType)) {
                        filterViewModel.sendAction(FilterAction.Search(query = query))
                    } else {
                        lifecycleScope.launch {
                            filterAdapter.setItems(
                                eventsViewModel.searchFilterItems(query, filterType)
                            )
                        }
                    }
                }
            }
        }

    @SuppressLint("NotifyDataSetChanged")
    fun showFilters(list: List<FilterData>) = with(binding!!) {
        // An empty list shows the no-data layout and leaves the adapter and the stored filters
        // unchanged.
        if (list.isEmpty()) {
            loader.hide()
            layNoData.root.visibility = View.VISIBLE
            return@with
        }

        loader.hide()
        layNoData.root.visibility = View.GONE

        filterAdapter.setItems(list)

        // Stores the list per filter type in the shared eventsViewModel.
        eventsViewModel.setFilterItems(
            filters = list,
            typeFilter = filterType
        )
    }

    val filterType: TypeFilter
        get() = navArgs.typeFilter
}
