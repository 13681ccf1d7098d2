/*
 * Lists record filters of the type given in the navigation arguments and lets the user check
 * items. It registers with a FilterViewModel that is shared across the nav graph before the
 * fragment is created. When the view is created, it records the type locally, binds the adapter,
 * collects state and effects, and sends a loading action built from the shared model's values. A
 * checked item is written into the shared model. When the view is destroyed, the chosen agreement
 * name or representative names are posted as a fragment result.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.di.findDependencies
import app.ui.base.BaseFragment
import app.filter.FilterViewModel
import javax.inject.Inject
import app.navigation.args.RecordFilterAdapter
import app.navigation.args.RecordFiltersEffectCollector
import app.navigation.args.RecordFiltersFragmentArgs
import app.navigation.args.RecordFiltersStateCollector
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentFilterListBinding
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import ru.valvaro.android.yanao.R
import app.fragmentutil.collectWhenStarted

class RecordFiltersFragment : BaseFragment<FragmentFilterListBinding>(FragmentFilterListBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then.
     */
    private val filtersViewModel: RecordFiltersViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the sign-up events nav graph, so it outlives this fragment and carries choices
     * between the screens in that graph.
     */
    val sharedViewModel: FilterViewModel by navGraphViewModels(R.id.nav_graph_sign_up_events_feature)

    /**
     * Built on first use without synchronization, so it must only be read from one thread. The
     * stored filter type is the view model's current type, or the argument type when that is null.
     */
    val filterAdapter: RecordFilterAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RecordFilterAdapter(
            onFilterChecked = {data, checked ->
                sharedViewModel.setRecordFilterChecked(
                    service = data,
                    isChecked = checked,
                    filter = filtersViewModel.typeState.value ?: recordType
                )

                when (recordType) {
                    // For recipient and agreement, the list is refreshed from the shared model and
                    // the screen closes right after one check. Other types, such as
                    // representatives, stay open.
                    RecordTypeFilter.RECIPIENT -> {
                        filterAdapter.applyFilter(
                            newList = sharedViewModel.getRecordFilters(recordType),
                            typeFilter = RecordTypeFilter.RECIPIENT
                        )

                        this.findNavController().navigateUp()
                    }

                    RecordTypeFilter.CONTRACT_AGREEMENT -> {
                        filterAdapter.applyFilter(
                            newList = sharedViewModel.getRecordFilters(recordType),
                            typeFilter = RecordTypeFilter.CONTRACT_AGREEMENT
                        )

                        this.findNavController().navigateUp()
                    }

                    else -> Unit
                }
            }
        )
    }

    private val args by navArgs<RecordFiltersFragmentArgs>()

    val recordType: RecordTypeFilter
        get() = args.type

    override fun onCreate(savedInstanceState: Bundle?) {
        sharedViewModel.obtainViewModel(*findDependencies()).openRecordFilters(this)

        super.onCreate(savedInstanceState)
    }

    /**
     * Results are posted before super.onDestroyView. Each bundle key equals its request key, so a
     * listener for that key reads the value under the same name. The recipient type posts nothing.
     */
    override fun onDestroyView() {
        when (recordType) {
            RecordTypeFilter.CONTRACT_AGREEMENT -> {
                val bundle = bundleOf(
                    CONTRACT_AGREEMENT_EDIT_RECORD_KEY to
                            sharedViewModel.selectedContractAgreementName()
                )

                setFragmentResult(
                    CONTRACT_AGREEMENT_EDIT_RECORD_KEY, bundle
                )
            }

            RecordTypeFilter.REPRESENTATIVES -> {
                val bundle = bundleOf(
                    REPRESENTATIVES_EDIT_RECORD_KEY to
                            sharedViewModel.representativeNames()
                )

                setFragmentResult(
                    REPRESENTATIVES_EDIT_RECORD_KEY, bundle
                )
            }

            else -> Unit
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        // Called on every view creation, so a recreated view adds the type once more.
        filtersViewModel.recordTypeFilters.add(recordType)

        binding.listFilter.adapter = filterAdapter

        collectWhenStarted(filtersViewModel.stateFlow, RecordFiltersStateCollector(this))
        collectWhenStarted(filtersViewModel.effects, RecordFiltersEffectCollector(this))

        // The shared model's searchQueryState and loadingState values become the sub-service and
        // PSU ids. For agreements, a null errorState gives a null recipient id.
        when (recordType) {
            RecordTypeFilter.RECIPIENT -> filtersViewModel.sendAction(
                FilterAction.OnRecipientFiltersLoading(
                    subServiceId = sharedViewModel.searchQueryState.value,
                    psuId = sharedViewModel.loadingState.value
                )
            )

            RecordTypeFilter.CONTRACT_AGREEMENT -> filtersViewModel.sendAction(
                FilterAction.OnAgreementsFiltersLoading(
                    subServiceId = sharedViewModel.searchQueryState.value,
                    psuId = sharedViewModel.loadingState.value,
                    recipientId = sharedViewModel.errorState.value?.toInt()
                )
            )

            RecordTypeFilter.REPRESENTATIVES -> filtersViewModel.sendAction(
                FilterAction.OnRepresentativesFiltersLoading(
                    recipientId = sharedViewModel.recordRecipientId()
                )
            )

            else -> Unit
        }
    }

    /**
     * Each key is used both as the result request key and as the bundle key.
     */
    private companion object {
        const val CONTRACT_AGREEMENT_EDIT_RECORD_KEY = "ContractAgreementEditRecord"
        const val REPRESENTATIVES_EDIT_RECORD_KEY = "RepresentativesEditRecord"
    }
}
