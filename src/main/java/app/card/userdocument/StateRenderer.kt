package app.card.userdocument

import android.view.View
import androidx.fragment.app.setFragmentResultListener
import app.core_ui.listeners.FragmentTouchListener
import app.core_ui.listeners.SpinnerItemClickListener
import app.core_ui.listeners.ValidationResetCallback
import app.core_ui.text.FieldTextWatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.CardNewUserDocumentFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.SelectItemHandler
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.TextChangedHandler
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.WhomListAction
import ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data.WhomListViewState

/**
 * Renders WhomListViewState. Any other emitted type throws ClassCastException at the cast.
 */
internal class StateRenderer<T>(private val fragment: CardNewUserDocumentFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val content = value as WhomListViewState
        when (content) {
            is WhomListViewState.Empty -> {
                fragment.binding3.loader.show()
            }
            is WhomListViewState.Initial -> {
                fragment.binding3.loader.visibility = View.VISIBLE
                fragment.setNoDataVisible(false)
            }
            is WhomListViewState.Loaded -> {
                // A null item skips prefilling. Null text fields are written as empty strings.
                content.item?.let { ci ->
                    fragment.binding3.firstSpinner.setDefaultAdapter()
                    val viewModel = fragment.viewModel
                    // The view model receives the address before the spinner text is set further
                    // down.
                    viewModel.sendAction(WhomListAction.TextEntered(ci.registrationAddress ?: ""))
                    fragment.binding3.secondSpinner.setText(ci.issuer)
                    fragment.binding3.fifthField.setText(ci.series ?: "")
                    fragment.binding3.fourthField.setText(ci.number ?: "")
                    fragment.binding3.secondField.setText(ci.issueDate ?: "")
                    fragment.binding3.sixthField.setText(ci.whom ?: "")
                    fragment.binding3.thirdField.setText(ci.departmentCode ?: "")
                    fragment.binding3.firstField.setText(ci.birthPlace ?: "")
                    fragment.binding3.firstSpinner.setText(ci.registrationAddress ?: "")
                }
                // Selections are applied even when item is null.
                fragment.applyFieldState(content.selections)
                
                var binding = fragment.binding3
                // One shared callback clears validation when any of these fields is edited.
                val resetValidation: (String) -> Unit = ValidationResetCallback
                val inputEditText3 = binding.fifthField
                inputEditText3.setOnTextEdited(resetValidation)
                val inputEditText2 = binding.fourthField
                inputEditText2.setOnTextEdited(resetValidation)
                val inputEditText1 = binding.secondField
                inputEditText1.setOnTextEdited(resetValidation)
                val inputEditText = binding.sixthField
                inputEditText.setOnTextEdited(resetValidation)
                binding.thirdField.setOnTextEdited(resetValidation)
                binding.firstField.setOnTextEdited(resetValidation)
                binding.firstSpinner.setupTextListener()
                val b2 = binding.saveButton
                // A fresh LongRef starts at 0, so the handler's last-click time resets on every
                // Loaded render.
                val lastClickTime = Ref.LongRef()
                b2.setOnClickListener(ConfirmClickHandler(lastClickTime, fragment))
                binding.sixthField.setOnTouchEvent(OpenWhomListOnTouch(fragment))
                binding.secondField.setOnTouchEvent(DateTouchHandler(binding, fragment))
                val itemSelectHandler = SelectItemHandler(fragment)
                val autoComplete = binding.secondSpinner.binding?.textName
                autoComplete?.setOnItemClickListener(SpinnerItemClickListener(itemSelectHandler))
                val textName = binding.thirdField.binding.editText
                textName.addTextChangedListener(FieldTextWatcher(textName))
                binding.firstSpinner.addTextListener(TextChangedHandler(binding, fragment))
                binding.thirdField.setOnTextChangedListener(RetryClickHandler(binding, fragment))
                val secondSpinner = fragment.binding3.secondSpinner
                // Spinner items come from content.items, independent of content.item.
                secondSpinner.setSimpleMultilineAdapter(content.items)
                fragment.binding3.formScroll.setOnTouchListener(FragmentTouchListener(1, fragment))
                // The department chosen on the whom-list screen arrives under this request key and
                // is read by DepartmentArgsReceiver.
                fragment.setFragmentResultListener("FRAGMENT_REQUEST_CARDS", DepartmentArgsReceiver(fragment))
                // The loader is hidden only after all fields and listeners are set.
                fragment.binding3.loader.visibility = View.GONE
                fragment.setNoDataVisible(false)
            }
        }
    }
}
