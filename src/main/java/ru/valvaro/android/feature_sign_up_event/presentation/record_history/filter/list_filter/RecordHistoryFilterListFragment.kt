/*
 * Shows one filter type's options as a checklist and forwards each check change to the
 * FilterViewModel shared across the navigation graph. onCreate hands this fragment to that shared
 * model's openRecordHistoryFilterList before super.onCreate. viewModelFactory, an @Inject field,
 * is read only when viewModel is first used. onViewCreated records the type from the navigation
 * args, attaches the adapter, starts collecting state and effects while started, and then sends
 * InitAction so the view model loads the list.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.list_filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.args.filter.FilterEventCollector
import app.args.filter.FilterListAdapter
import app.args.filter.FilterStateCollector
import app.args.filter.RecordFilterListArgs
import javax.inject.Inject
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentFilterListBinding
import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter
import ru.valvaro.android.yanao.R
import app.filter.FilterViewModel

class RecordHistoryFilterListFragment :
    BaseFragment<FragmentFilterListBinding>(FilterListBindingInflater) {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Read from the navigation args, so it is only valid once the fragment has arguments.
   */
  val typeFilter: TypeFilter
    get() = args.typeFilter

  // Shared with the other screens of the sign-up events navigation graph
  val signUpEventsViewModel by navGraphViewModels<FilterViewModel>(R.id.nav_graph_sign_up_events_feature)

  private val viewModel by viewModels<FilterListViewModel> { viewModelFactory }

  private val args: RecordFilterListArgs by navArgs()

  val adapter: FilterListAdapter by lazy(LazyThreadSafetyMode.NONE) {
    FilterListAdapter { item, isChecked ->
      signUpEventsViewModel.setFilterChecked(item, isChecked, viewModel.currentType.value ?: typeFilter)
      // For these three types the adapter reloads its whole list from the shared model after each
      // check; for other types the list is left as it is.
      when (typeFilter) {
        TypeFilter.MUNICIPALITY, TypeFilter.SUB_SERVICE, TypeFilter.ORGANIZATION -> {
          adapter.services = signUpEventsViewModel.getFilters(typeFilter)
          adapter.notifyDataSetChanged()
        }
        else                                                         -> Unit
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Placed before super.onCreate, so whatever openRecordHistoryFilterList sets up on this
    // fragment exists before the base class's onCreate runs.
    signUpEventsViewModel.obtainViewModel(*findDependencies())
      .openRecordHistoryFilterList(this)
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Must come before InitAction, whose handling calls last() on this list; each view creation
    // appends another entry.
    viewModel.selectedFilters.add(typeFilter)
    with(binding) {
      listFilter.adapter = adapter
    }
    // Collectors are registered before InitAction is sent, so state changes and effects from
    // loading reach the view.
    collectWhenStarted(viewModel.stateFlow, FilterStateCollector(this))
    collectWhenStarted(viewModel.effects, FilterEventCollector(this))
    viewModel.sendAction(FilterListAction.InitAction)
  }
}
