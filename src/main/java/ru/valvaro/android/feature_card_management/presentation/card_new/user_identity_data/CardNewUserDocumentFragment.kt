/*
 * Builds the identity-document input screen for a new card and keeps its fields and error views in
 * sync with CardIdentityDataViewModel. In onCreate it obtains a DatabaseProvider scoped to the
 * card-management navigation graph, so that instance outlives this fragment, and passes the
 * fragment to showUserDocument. onViewCreated subscribes renderers to the view model's state,
 * address, loading and effect streams, then sends an action. The renderers call back into
 * applyFieldState and setNoDataVisible, which read _binding, so they must only run while the view
 * exists.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import card.PassportField
import com.google.android.material.textfield.TextInputLayout
import app.database.DatabaseProvider
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState
import app.di.component.appComponent
import app.di.component.featureDependencies
import kotlinx.coroutines.flow.receiveAsFlow
import app.card.userdocument.DepartmentListRenderer
import app.card.userdocument.EnabledStateObserver
import app.card.userdocument.ErrorRenderer
import app.card.userdocument.StateRenderer
import ru.valvaro.android.core_ui.AppSpinner
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserDocumentBinding
import ru.valvaro.android.yanao.R
import java.util.Calendar

class CardNewUserDocumentFragment :
    BaseFragment<FragmentCardNewUserDocumentBinding>(FragmentCardNewUserDocumentBinding::inflate) {
    /**
     * The viewModels factory lambda reads this field lazily, so it must be assigned before
     * documentViewModel.value is first read, which first happens in onViewCreated.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: Lazy<DatabaseProvider>
    val documentViewModel: Lazy<CardIdentityDataViewModel>
    private val calendar: Calendar

    init {
        // Shared with the other screens of the card management navigation graph
        viewModel = navGraphViewModels<DatabaseProvider>(R.id.nav_graph_card_management_feature)

        documentViewModel = viewModels<CardIdentityDataViewModel> { viewModelFactory }

        this.calendar = Calendar.getInstance()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so anything it sets on the fragment is already in place
        // when base-class creation runs.
        viewModel.value.getDatabase(
            appComponent(),
            featureDependencies()
        ).showUserDocument(this)
        super.onCreate(savedInstanceState)
    }

    public override fun onViewCreated(view: View) {
        collectWhenStartedWithState(
            this.getDocumentViewModel().stateFlow,
            StateRenderer(this)
        )


        // addressChannel is turned into a flow with receiveAsFlow, so each element goes to only
        // one collector.
        val source = this.getDocumentViewModel().addressChannel
        collectWhenStartedWithState(
            source.receiveAsFlow(),
            DepartmentListRenderer(this)
        )


        collectWhenStartedWithState(
            this.getDocumentViewModel().loadingFlow,
            EnabledStateObserver(this)
        )


        val source3 = this.getDocumentViewModel().effects
        collectWhenStarted(source3, ErrorRenderer(this))
        // The action is sent only after every collector is registered.
        this.getDocumentViewModel().sendAction(WhomListAction.Cancel)
    }

    private fun getDocumentViewModel(): CardIdentityDataViewModel {
        return documentViewModel.value
    }

    /**
     * Each entry sets or clears the required flag of one input. ADDRESS has no setRequired call;
     * its marker is added to or removed from the hint of the spinner's TextInputLayout instead.
     */
    fun applyFieldState(fieldState: Map<PassportField, Boolean>) {
        for (entry in fieldState.entries) {
            val field: PassportField = (entry.key as PassportField)
            val value: Boolean = (entry.value as Boolean)
            when (field) {
                PassportField.SERIES -> _binding!!.etDocumentSeries.setRequired(value)
                PassportField.NUMBER -> _binding!!.etDocumentNumber.setRequired(value)
                PassportField.DATE -> _binding!!.etDocumentDate.setRequired(value)
                PassportField.DEPARTMENT_CODE -> _binding!!.etDocumentDepartmentCode
                    .setRequired(value)

                PassportField.DEPARTMENT_NAME -> _binding!!.etDocumentWhom.setRequired(value)
                PassportField.BIRTH_PLACE -> _binding!!.etDocumentBirthPlace.setRequired(value)
                PassportField.ADDRESS -> {
                    val spinnerView: AppSpinner = _binding!!.etDocumentRegistrationAddress
                    val binding = spinnerView.binding
                    val inputLayout =
                        (if (binding != null) binding.iconMain else null) as TextInputLayout?
                    val hint: CharSequence? = inputLayout?.getHint()
                    val inputLayoutTarget = if (binding != null) inputLayout else null


                    // A missing or empty layout hint leaves the address field untouched.
                    if (hint == null || hint.length == 0) {
                    } else if (value) {
                        // The check reads the trailing character of the spinner's hint, not of the
                        // layout hint held in hint.
                        val isMarked =
                            spinnerView.getHint().get(spinnerView.getHint().length - 1) == '*'

                        if (isMarked) {
                        } else {
                            // For a layout hint of "Address", this builds "Address*". The asterisk
                            // is then replaced by the marker markup and the result is parsed as
                            // HTML.
                            val newHint = "$hint*"
                            // continue moves on to the next map entry, so the remaining fields are
                            // still processed.
                            if (inputLayoutTarget == null) continue
                            // The plain asterisk is swapped for the spinner's required-field marker markup
                            val normalized =
                                newHint.replace("*", spinnerView.dropMarker())

                            // API 24 and later need the flags overload of Html.fromHtml. Flag 0 is
                            // the legacy mode, which matches the single-argument call used on
                            // older versions.
                            val spanned =
                                if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(
                                    normalized,
                                    0
                                ) else Html.fromHtml(normalized)
                            inputLayoutTarget.setHint(spanned)
                        }
                    } else {
                        val endMarker: Char =
                            spinnerView.getHint().get(spinnerView.getHint().length - 1)
                        if (endMarker == '*') {
                            if (inputLayoutTarget == null) continue
                            // Drops only the last character, so "Address*" becomes "Address". A
                            // hint with no trailing asterisk on the spinner is left as it is.
                            inputLayoutTarget.setHint(hint.subSequence(0, hint.length - 1))
                        }
                    }
                }

                else -> {}
            }
        }
    }

    fun setNoDataVisible(visible: Boolean) {
        val root: View = _binding!!.layoutNoData.root
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden placeholder takes no layout space.
        root.setVisibility(if (visible) 0 else 8)
    }
}
