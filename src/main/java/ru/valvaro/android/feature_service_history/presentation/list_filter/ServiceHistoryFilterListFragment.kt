/*
 * onCreate gives this fragment to showFilterList on a presenter created by the graph-scoped shared
 * model. onViewCreated then binds the adapter, collects the screen view model's state and effects,
 * and either loads the values for args.typeFilter or shows those already in the shared model. The
 * collectors receive this fragment and reach both view models and the filter type through the
 * getters at the end.
 */
package ru.valvaro.android.feature_service_history.presentation.list_filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.servicefilter.ServiceFilterAdapter
import app.servicehistory.FilterEventCollector
import app.servicehistory.FilterStateCollector
import app.servicehistory.ServiceHistoryFilterListFragmentArgs
import app.ui.base.BaseFragment
import feature.servicehistory.ServiceHistoryViewModel
import javax.inject.Inject
import ru.valvaro.android.feature_service_history.utils.TypeFilter
import ru.valvaro.android.yanao.R
import ru.valvaro.android.feature_service_history.databinding.FragmentFilterListBinding

/**
 * Picks values of one service history filter (args: label, typeFilter). The loaded values are
 * kept in the graph's ServiceHistoryViewModel, where the ticks the user sets stay.
 */
class ServiceHistoryFilterListFragment :
    BaseFragment<FragmentFilterListBinding>(FragmentFilterListBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ServiceHistoryFilterListViewModel by viewModels { viewModelFactory }

    private val sharedModel: ServiceHistoryViewModel by navGraphViewModels(R.id.nav_graph_service_history_feature)

    /**
     * Read lazily, on first use, because arguments are attached only after the fragment is
     * constructed.
     */
    private val args by lazy { ServiceHistoryFilterListFragmentArgs.fromBundle(requireArguments()) }

    val adapter = lazy(LazyThreadSafetyMode.NONE) {
        // Ticking a row changes isSelected on the item itself instead of on a copy. The ticks
        // therefore live wherever that item is held.
        ServiceFilterAdapter { item, checked -> item.isSelected = checked }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate and before viewModel is first read. The viewModels
        // delegate reads the lateinit viewModelFactory lazily and would throw
        // UninitializedPropertyAccessException if it were still unset.
        sharedModel.createPresenter(*findDependencies()).showFilterList(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        binding.listFilter.adapter = adapter.value
        collectWhenStarted(viewModel.state, FilterStateCollector(this))
        collectWhenStarted(viewModel.effects, FilterEventCollector(this))
        val cached = sharedModel.listFor(getTypeFilter())
        // Values loaded once stay in the shared model with their ticks; only the first visit
        // loads them.
        if (cached.isEmpty()) {
            // typeFilter must be set before Load, because handleAction chooses the request from
            // it. Left null, the view model shows an empty list.
            viewModel.typeFilter = getTypeFilter()
            viewModel.sendAction(FilterAction.Load)
        } else {
            adapter.value.services = cached
            adapter.value.notifyDataSetChanged()
            // animated = false hides the loader at once, since no load is coming to end it.
            binding.loader.hide(animated = false)
        }
    }

    override fun onDestroyView() {
        // The adapter lives in a fragment property that outlives the view. Clearing it here stops
        // the adapter from keeping the destroyed RecyclerView through its observer.
        binding.listFilter.adapter = null
        super.onDestroyView()
    }

    fun getSharedViewModel(): ServiceHistoryViewModel = sharedModel

    fun getFilterViewModel(): ServiceHistoryFilterListViewModel = viewModel

    fun getTypeFilter(): TypeFilter = args.typeFilter

    fun showEmptyState() {
        binding.loader.hide()
        binding.layNoData.root.visibility = View.VISIBLE
    }
}
