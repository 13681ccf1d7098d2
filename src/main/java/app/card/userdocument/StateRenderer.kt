/*
 * Flow collector that renders WhomListViewState on the document screen. Empty and Initial only
 * show the loader, Initial also hiding the no-data view. Loaded fills the fields from the state's
 * item when present, applies per-field state, then attaches the listeners, adapters and result
 * handler the form uses, and only after that hides the loader and no-data view. This wiring runs
 * on every Loaded emission.
 */
package app.card.userdocument

import android.view.View
import androidx.fragment.app.setFragmentResultListener
import app.core_ui.listeners.FragmentTouchListener
import app.core_ui.listeners.SpinnerItemClickListener
import app.phone.ThreeDigitDashWatcher
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import ru.valvaro.android.core_ui.AppSpinner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.SelectItemHandler
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.TextChangedHandler
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.WhomListAction
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.WhomListViewState

internal class StateRenderer<T>(private val fragment: CardNewUserDocumentFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The when handles only Empty, Initial and Loaded; a value of another type makes this cast
        // throw.
        val content = value as WhomListViewState
        when (content) {
            is WhomListViewState.Empty -> {
                fragment.binding.loader.show()
            }
            is WhomListViewState.Initial -> {
                fragment.binding.loader.visibility = View.VISIBLE
                fragment.setNoDataVisible(false)
            }
            is WhomListViewState.Loaded -> {
                // Nulls other than issuer are written as empty text, so values left from earlier
                // input are cleared.
                content.item?.let { ci ->
                    fragment.binding.etDocumentRegistrationAddress.setDefaultAdapter()
                    val viewModel = fragment.documentViewModel.value
                    // The view model receives the same address text the field is given further
                    // down, with null turned into an empty string.
                    viewModel.sendAction(WhomListAction.TextEntered(ci.registrationAddress ?: ""))
                    fragment.binding.etDocumentType.setText(ci.issuer)
                    fragment.binding.etDocumentSeries.setText(ci.series ?: "")
                    fragment.binding.etDocumentNumber.setText(ci.number ?: "")
                    fragment.binding.etDocumentDate.setText(ci.issueDate ?: "")
                    fragment.binding.etDocumentWhom.setText(ci.whom ?: "")
                    fragment.binding.etDocumentDepartmentCode.setText(ci.departmentCode ?: "")
                    fragment.binding.etDocumentBirthPlace.setText(ci.birthPlace ?: "")
                    fragment.binding.etDocumentRegistrationAddress.setText(ci.registrationAddress ?: "")
                }
                // Runs even when item is null, so content.map is applied on every Loaded.
                fragment.applyFieldState(content.map)
                
                var binding = fragment.binding
                // One shared reset callback goes to six fields; type and registration address get
                // their own listeners below.
                val resetValidation: () -> Unit = ValidationResetCallback
                val inputEditText3 = binding.etDocumentSeries
                inputEditText3.setOnTextEdited(resetValidation)
                val inputEditText2 = binding.etDocumentNumber
                inputEditText2.setOnTextEdited(resetValidation)
                val inputEditText1 = binding.etDocumentDate
                inputEditText1.setOnTextEdited(resetValidation)
                val inputEditText = binding.etDocumentWhom
                inputEditText.setOnTextEdited(resetValidation)
                binding.etDocumentDepartmentCode.setOnTextEdited(resetValidation)
                binding.etDocumentBirthPlace.setOnTextEdited(resetValidation)
                AppSpinner.configure(binding.etDocumentRegistrationAddress)
                val b2 = binding.btnContinue
                // A fresh LongRef, starting at 0, is mutable state held by this
                // ConfirmClickHandler.
                val lastClickTime = Ref.LongRef()
                b2.setOnClickListener(ConfirmClickHandler(lastClickTime, fragment))
                // The text for etDocumentWhom comes back through the FRAGMENT_REQUEST_CARDS result
                // listener registered at the end.
                binding.etDocumentWhom.setOnTouchEvent(OpenWhomListOnTouch(fragment))
                binding.etDocumentDate.setOnTouchEvent(DateTouchHandler(binding, fragment))
                val itemSelectHandler = SelectItemHandler(fragment)
                // as? leaves item clicks unhandled instead of throwing when textName is not an
                // AutoCompleteTextView.
                val autoComplete = binding.etDocumentType.binding.textName as? AutoCompleteTextView
                autoComplete?.setOnItemClickListener(SpinnerItemClickListener(itemSelectHandler))
                // A hard cast: a view of another type throws here. The watcher is given the same
                // field it listens to.
                val textName = binding.etDocumentDepartmentCode.binding.second as TextInputEditText
                textName.addTextChangedListener(ThreeDigitDashWatcher(textName))
                binding.etDocumentRegistrationAddress.addTextListener(TextChangedHandler(binding, fragment))
                binding.etDocumentDepartmentCode.setOnTextChangedListener(RetryClickHandler(binding, fragment))
                val etDocumentType = fragment.binding.etDocumentType
                etDocumentType.setSimpleMultilineAdapter(content.list)
                fragment.binding.scrollLayout.setOnTouchListener(FragmentTouchListener(1, fragment))
                // Registering again for this key replaces the earlier listener, so each result
                // reaches DepartmentArgsReceiver once.
                fragment.setFragmentResultListener("FRAGMENT_REQUEST_CARDS", DepartmentArgsReceiver(fragment))
                fragment.binding.loader.visibility = View.GONE
                fragment.setNoDataVisible(false)
            }
        }
    }
}
