/*
 * Shows the edit-record form and connects it to two view models: a fragment-scoped
 * EditRecordViewModel built by the injected factory, and a FilterViewModel shared across the
 * sign-up events nav graph. onCreate hands the fragment to openEditRecord on the filter view model
 * before the base class runs. onViewCreated subscribes helper objects to the edit view model's
 * state and effects, and attaches listeners to the cancel button and the three filter fields. It
 * also listens for results from the filter screens, asks for the form to load and copies the
 * navigation arguments into the shared view model.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.findDependencies
import app.editrecord.state.AgentsResultHandler
import app.editrecord.state.ContractAgreementFilterTouchListener
import app.editrecord.state.ContractNumberResultHandler
import app.editrecord.state.EditRecordEffectHandler
import app.editrecord.state.EditRecordFragmentArgs
import app.editrecord.state.EditRecordStateRenderer
import app.editrecord.state.EditRecordToFilterListAction
import app.editrecord.state.RecipientFilterTouchListener
import app.editrecord.state.RepresentativesFilterTouchListener
import app.editrecord.state.ThrottledClickListener
import app.filter.FilterViewModel
import javax.inject.Inject
import ru.valvaro.android.feature_sign_up_event.databinding.FragmentEditRecordBinding
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import ru.valvaro.android.yanao.R
import app.fragmentutil.collectWhenStarted

class EditRecordFragment : BaseFragment<FragmentEditRecordBinding>(FragmentEditRecordBinding::inflate) {

    /**
     * Must be injected before editRecordViewModel is first read, because the lazy viewModels
     * delegate calls this factory on first access. An unset lateinit throws at that point.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val filterViewModel: FilterViewModel by navGraphViewModels(R.id.nav_graph_sign_up_events_feature)

    val editRecordViewModel: EditRecordViewModel by viewModels { viewModelFactory }

    val args: EditRecordFragmentArgs by navArgs()

    /**
     * Contract agreements and representatives open the filter list only after a recipient has been
     * entered. An empty recipient field does nothing, and so does any other filter type, RECIPIENT
     * included. oldValue is passed unchanged into the navigation action.
     */
    fun openFilterIfReady(
        oldValue: String,
        filterType: RecordTypeFilter
    ) {
        when (filterType) {
            RecordTypeFilter.CONTRACT_AGREEMENT -> {
                if (!requireBinding().textFieldRecipient.isTextEmpty()) {
                    val nav = findNavController()
                    val action = EditRecordToFilterListAction(oldValue, filterType)
                    nav.navigate(action)
                }
            }

            RecordTypeFilter.REPRESENTATIVES -> {
                if (!requireBinding().textFieldRecipient.isTextEmpty()) {
                    val nav = findNavController()
                    val action = EditRecordToFilterListAction(oldValue, filterType)
                    nav.navigate(action)
                }
            }

            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the fragment reaches the filter view model before the
        // base fragment's own onCreate logic runs.
        filterViewModel.obtainViewModel(*findDependencies()).openEditRecord(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(
            editRecordViewModel.stateFlow,
            EditRecordStateRenderer(this@EditRecordFragment)
        )

        collectWhenStarted(
            editRecordViewModel.effects,
            EditRecordEffectHandler(this@EditRecordFragment)
        )

        val binding = requireBinding()
        val btnCancel = binding.btnCancel
        val cancelThrottle = o7.r_2()
        val cancelListener = ThrottledClickListener(cancelThrottle, this@EditRecordFragment)
        btnCancel.setOnClickListener(cancelListener)

        val recipientFieldTouchListener = RecipientFilterTouchListener(this@EditRecordFragment)
        binding.textFieldRecipient.setOnTouchEvent(recipientFieldTouchListener)

        val contractsFieldTouchListener = ContractAgreementFilterTouchListener(this@EditRecordFragment)
        binding.textFieldContractAgreement.setOnTouchEvent(contractsFieldTouchListener)

        val authorisedPersonFieldTouchListener = RepresentativesFilterTouchListener(this@EditRecordFragment)
        binding.textFieldSignUpRepresentatives.setOnTouchEvent(authorisedPersonFieldTouchListener)

        // These keys must match the keys the filter screens use to set their results. With a
        // different key the handler is never called.
        setFragmentResultListener("ContractAgreementEditRecord", ContractNumberResultHandler(this@EditRecordFragment))

        setFragmentResultListener("RepresentativesEditRecord", AgentsResultHandler(this@EditRecordFragment))

        // Sent on every view creation, so a newly created view reloads the form for the same
        // arguments.
        val sendLoadForm = EditRecordAction.LoadForm(args.registrationId, args.subServiceId)
        editRecordViewModel.sendAction(sendLoadForm)

        binding.textAlarm.setWarningMessage(true)

        // The arguments go into the shared view model's flows as they are named in the code:
        // subServiceId into searchQueryState, psuId into loadingState, and persId, converted with
        // toString, into errorState. Screens scoped to the same nav graph get this same instance.
        val provider = filterViewModel
        val subServiceId = args.subServiceId
        val psuId = args.psuId
        val persId = args.persId
        provider.searchQueryState.value = subServiceId
        provider.loadingState.value = psuId
        provider.errorState.value = persId.toString()
    }
}
