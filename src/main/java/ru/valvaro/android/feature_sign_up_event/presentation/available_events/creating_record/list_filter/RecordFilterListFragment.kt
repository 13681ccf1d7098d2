/*
 * Shows one kind of filter list, chosen by the typeFilter navigation argument, and reports the
 * selection back to earlier screens. Selection state lives in a FilterViewModel scoped to the
 * feature's navigation graph, so other screens in that graph share it. A ListFilterViewModel loads
 * the items and emits state and effects. When the view is created, the fragment sends a load
 * action built from the shared model's current values. When the view is destroyed, it publishes
 * the current selection as fragment results.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.filter.FilterViewModel
import app.di.findDependencies
import app.fragmentutil.collectWhenStarted
import app.recordfilter.ui.EventCollector
import app.recordfilter.ui.FilterAdapter
import app.recordfilter.ui.RecordFilterListFragmentArgs
import app.recordfilter.ui.StateCollector
import app.ui.base.BaseFragment
import javax.inject.Inject
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentRecordFilterListBinding
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import ru.valvaro.android.yanao.R

class RecordFilterListFragment :
    BaseFragment<FragmentRecordFilterListBinding>(FragmentRecordFilterListBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val filterViewModel: ListFilterViewModel by viewModels { viewModelFactory }

    /**
     * Lazy because findNavController only works once the fragment is attached to a navigation
     * host.
     */
    private val navBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.nav_graph_sign_up_events_feature)
    }

    /**
     * Its owner is the graph's back stack entry, so this instance outlives this fragment and is
     * shared with the other destinations in the graph.
     */
    val recordViewModel: FilterViewModel by viewModels(
        ownerProducer = { navBackStackEntry }
    )

    /**
     * Reads the navigation arguments on every access, so it is only usable once the fragment has
     * its arguments.
     */
    val recordTypeFilter: RecordTypeFilter
        get() = args.typeFilter

    val adapter: FilterAdapter by lazy {
        // Each tap writes the checked state to the shared model. The type comes from the list view
        // model when it has one, otherwise from the navigation argument.
        FilterAdapter { checkedRecordFilter, isChecked ->
            recordViewModel.setRecordFilterChecked(
                service = checkedRecordFilter,
                isChecked = isChecked,
                filter = filterViewModel.typeFilter.value ?: recordTypeFilter
            )
            // RECIPIENT and CONTRACT_AGREEMENT refresh the list and close the screen after one
            // tap. Other types stay open and are not refreshed here.
            when (recordTypeFilter) {
                RecordTypeFilter.RECIPIENT -> {
                    // Re-reads the list from the shared model after the update, so the adapter
                    // shows the stored checked marks.
                    adapter.updateFilter(
                        newList = recordViewModel.getRecordFilters(recordTypeFilter),
                        typeFilter = RecordTypeFilter.RECIPIENT
                    )
                    findNavController().navigateUp()
                }
                RecordTypeFilter.CONTRACT_AGREEMENT -> {
                    adapter.updateFilter(
                        newList = recordViewModel.getRecordFilters(recordTypeFilter),
                        typeFilter = RecordTypeFilter.CONTRACT_AGREEMENT
                    )
                    findNavController().navigateUp()
                }
                else -> Unit
            }
        }
    }

    private val args: RecordFilterListFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it comes ahead of the base class's creation work.
        recordViewModel.obtainViewModel(*findDependencies()).openRecordFilterList(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Results are sent whenever the view is torn down. That includes the navigateUp in the tap
     * handler and a configuration change.
     */
    override fun onDestroyView() {
        when (recordTypeFilter) {
            RecordTypeFilter.RECIPIENT -> {
                // Takes the first checked recipient, or null when none is checked. A null is
                // stored as "", so the result always carries a value.
                val selectedRecipient = if (recordViewModel.hasCheckedRecipient()) {
                    recordViewModel.recordRecipientFilters.filter { it.isChecked }.firstOrNull()
                } else {
                    null
                }
                setFragmentResult(
                    REQUEST_KEY_RECIPIENT,
                    bundleOf(
                        REQUEST_KEY_RECIPIENT to (selectedRecipient ?: "")
                    )
                )
                // Calling first() here depends on hasCheckedRecipient() having returned true. A
                // null hasRegistration counts as false.
                val recipientHasRegistration = if (recordViewModel.hasCheckedRecipient()) {
                    recordViewModel.recordRecipientFilters.filter { it.isChecked }.first().hasRegistration ?: false
                } else {
                    false
                }
                setFragmentResult(
                    REQUEST_KEY_RECIPIENT_WAS_REGISTERED,
                    bundleOf(
                        REQUEST_KEY_RECIPIENT_WAS_REGISTERED to recipientHasRegistration
                    )
                )
            }
            RecordTypeFilter.CONTRACT_AGREEMENT -> {
                setFragmentResult(
                    REQUEST_KEY_CONTRACT_AGREEMENT,
                    bundleOf(REQUEST_KEY_CONTRACT_AGREEMENT to (recordViewModel.selectedContractAgreementName() ?: ""))
                )
            }
            RecordTypeFilter.REPRESENTATIVES -> {
                setFragmentResult(
                    REQUEST_KEY_REPRESENTATIVES,
                    bundleOf(REQUEST_KEY_REPRESENTATIVES to (recordViewModel.representativeNames() ?: ""))
                )
            }
            else -> Unit
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        // Adds the type on every view creation, including when the view is re-created.
        filterViewModel.typeFilters.add(recordTypeFilter)
        // The adapter is lazy, so a re-created view reuses the same instance.
        binding.listFilter.adapter = adapter
        collectWhenStarted(
            filterViewModel.stateFlow,
            StateCollector(fragment = this)
        )
        collectWhenStarted(
            filterViewModel.effects,
            EventCollector(fragment = this)
        )
        // Each action takes the shared model's searchQueryState and loadingState values as they
        // are right now. The recipient id is also included for agreements and representatives.
        when (recordTypeFilter) {
            RecordTypeFilter.RECIPIENT -> {
                filterViewModel.sendAction(
                    action = RecordFilterAction.OnRecipientFiltersLoading(
                        subServiceId = recordViewModel.searchQueryState.value,
                        psuId = recordViewModel.loadingState.value
                    )
                )
            }
            RecordTypeFilter.CONTRACT_AGREEMENT -> {
                filterViewModel.sendAction(
                    action = RecordFilterAction.OnAgreementsFiltersLoading(
                        subServiceId = recordViewModel.searchQueryState.value,
                        psuId = recordViewModel.loadingState.value,
                        recipientId = recordViewModel.recordRecipientId()
                    )
                )
            }
            RecordTypeFilter.REPRESENTATIVES -> {
                filterViewModel.sendAction(
                    action = RecordFilterAction.OnRepresentativesFiltersLoading(
                        recipientId = recordViewModel.recordRecipientId()
                    )
                )
            }
            else -> Unit
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Each request key doubles as the bundle key of its result. A listener therefore reads the
         * value under the same string it registered. RECIPIENT sends two results.
         */
        private const val REQUEST_KEY_RECIPIENT = "RecipientCreateRecord"
        private const val REQUEST_KEY_RECIPIENT_WAS_REGISTERED = "RecipientWasRegisterCreateRecord"
        private const val REQUEST_KEY_CONTRACT_AGREEMENT = "ContractAgreementCreateRecord"
        private const val REQUEST_KEY_REPRESENTATIVES = "RepresentativesCreateRecord"
    }
}
