/*
 * Drives a record-creation form whose state lives in two view models: a fragment-scoped
 * CreatingRecordViewModel and the FilterViewModel shared across the sign-up events graph. On view
 * creation it routes the fragment view model's state and effects to a renderer and an effect
 * handler. It then asks for the form to be loaded from the navigation arguments and copies those
 * ids into the shared model. Results from other screens arrive by key through fragment result
 * listeners. The field and button listeners, together with updateSignUpButton, gate sign-up on
 * which selections the shared model reports as checked.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.binding3.FormBinding
import app.signup.creatingrecord.ActionCreatingRecordFragmentToRecordFragment
import app.signup.creatingrecord.BackClickListener
import app.signup.creatingrecord.ContactResultListener
import app.signup.creatingrecord.ContractAgreementClickListener
import app.signup.creatingrecord.CreatingRecordEffectHandler
import app.signup.creatingrecord.CreatingRecordFragmentArgs
import app.signup.creatingrecord.CreatingRecordStateRenderer
import app.signup.creatingrecord.FilterResultListener
import app.signup.creatingrecord.NameResultListener
import app.signup.creatingrecord.RecipientClickListener
import app.signup.creatingrecord.RegistrationErrorListener
import app.signup.creatingrecord.RepresentativesClickListener
import app.signup.creatingrecord.SaveRecordClickListener
import app.di.findDependencies
import app.filter.FilterViewModel
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.utils.RecordTypeFilter
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession

class CreatingRecordFragment :
    BaseFragment<FormBinding>(FormBinding::inflate) {

    val args by navArgs<CreatingRecordFragmentArgs>()
    /**
     * The factory lambda runs lazily on first access, so viewModelFactory has to be injected
     * before stateFlow is read in onViewCreated.
     */
    val creatingRecordViewModel by viewModels<CreatingRecordViewModel> { viewModelFactory }
    val viewModel by navGraphViewModels<FilterViewModel>(R.id.nav_graph_sign_up_events_feature)

    var filterData: FilterData? = null
    var isPrepared = false

    /**
     * Reading either lateinit field before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sessionHolder: AuthSession


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so whatever this call does to the fragment is already in
        // place when the base class creates it.
        viewModel.obtainViewModel(*findDependencies()).openCreatingRecord(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        collectWhenStarted(creatingRecordViewModel.stateFlow, CreatingRecordStateRenderer(this))
        collectWhenStarted(creatingRecordViewModel.effects, CreatingRecordEffectHandler(this))
        creatingRecordViewModel.sendAction(
            CreatingRecordAction.LoadForm(args.subServiceId, args.psuId)
        )
        // Copies the navigation argument ids into the graph-scoped model, where every fragment
        // sharing the graph can see them, and clears any error left there.
        viewModel.searchQueryState.value = args.subServiceId
        viewModel.loadingState.value = args.psuId
        viewModel.errorState.value = null
        // Each result key goes to its own listener, and a sender must use exactly the same key
        // string, or its result is never delivered here.
        setFragmentResultListener(KEY_CREATE_RECORD, FilterResultListener(this))
        setFragmentResultListener(KEY_CONTRACT_AGREEMENT_CREATE_RECORD, NameResultListener(this))
        setFragmentResultListener(KEY_REPRESENTATIVES_CREATE_RECORD, ContactResultListener(this))
        setFragmentResultListener(KEY_REGISTER_ERROR_CREATE_RECORD, RegistrationErrorListener(this))

        binding.run {
            btnCancel.setOnClickListener(BackClickListener(o7.r_2(), this@CreatingRecordFragment))

            // The representatives field is enabled only when both recipient and contract agreement
            // have text, and this line sets it only once, at view creation.
            textFieldSignUpRepresentatives.isEnabled = !textFieldRecipient.isTextEmpty() && !textFieldContractAgreement.isTextEmpty()

            textFieldRecipient.setOnTouchEvent(RecipientClickListener(this, this@CreatingRecordFragment))
            textFieldContractAgreement.setOnTouchEvent(ContractAgreementClickListener(this@CreatingRecordFragment))
            textFieldSignUpRepresentatives.setOnTouchEvent( RepresentativesClickListener(this@CreatingRecordFragment))
            btnSignUp.setOnClickListener (SaveRecordClickListener(o7.r_2(), this@CreatingRecordFragment, this))
        }
    }

    // Enables sign-up once the fields required for the given record type are filled in.
    fun updateSignUpButton(recordType: Int) {
        val btnSignUp = binding.btnSignUp
        // Example: with type 2 and an authorized session, a checked recipient alone enables
        // sign-up, while unauthorized it also needs checked representatives. Any value outside 1
        // to 3 leaves the button's current enabled state untouched.
        when (recordType) {
            1 -> btnSignUp.isEnabled = viewModel.hasCheckedRecipient() && viewModel.hasCheckedContractAgreement()
            2 -> btnSignUp.isEnabled = if (sessionHolder.isAuthorized()) {
                viewModel.hasCheckedRecipient()
            } else {
                viewModel.hasCheckedRecipient() && viewModel.hasCheckedRepresentatives()
            }
            3 -> btnSignUp.isEnabled = viewModel.hasCheckedRecipient()
        }
    }



    companion object {
        /**
         * Zero matches no branch in updateSignUpButton.
         */
        const val INITIAL_STATE = 0
        private const val KEY_CREATE_RECORD = "RecipientCreateRecord"
        private const val KEY_CONTRACT_AGREEMENT_CREATE_RECORD = "ContractAgreementCreateRecord"
        private const val KEY_REPRESENTATIVES_CREATE_RECORD = "RepresentativesCreateRecord"
        private const val KEY_REGISTER_ERROR_CREATE_RECORD = "RecipientWasRegisterCreateRecord"

        // Lets the screen's listener classes reach the view binding.
        fun requireBinding(fragment: CreatingRecordFragment): FormBinding = fragment.binding

        /**
         * findNavController throws IllegalStateException if the fragment is not hosted in a
         * navigation graph, so call this only while it is attached.
         */
        fun openRecordScreen(fragment: CreatingRecordFragment, subserviceName: String, filterType: RecordTypeFilter) {
        fragment.findNavController().navigate(
            ActionCreatingRecordFragmentToRecordFragment(
                subserviceName,
                filterType
            )
        )
    }
    }





}
