package card.newuser.basicinfo

import app.userdata.Gender
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.CardBaseDataContract
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.CardNewUserBasicInfoFragment
import ui.binding2.FormBinding

class StateRenderer(
    private val fragment: CardNewUserBasicInfoFragment
) : FlowCollector<CardBaseDataContract.State> {

    override suspend fun emit(state: CardBaseDataContract.State) {
        when (state) {
            is CardBaseDataContract.State.Idle -> Unit
            is CardBaseDataContract.State.Loading -> fragment.hideLoading()
            is CardBaseDataContract.State.Loaded -> {
                // Errors are cleared before refilling so earlier validation messages don't stay on
                // freshly loaded data.
                fragment.clearErrors()
                // Throws if the view binding is already gone.
                val binding = fragment.binding!! as FormBinding
                // Null values are written as empty strings, so text left over from earlier is
                // overwritten.
                binding.firstNameField.setText(state.info.firstName ?: "")
                binding.lastNameField.setText(state.info.lastName ?: "")
                binding.middleNameField.setText(state.info.middleName ?: "")
                binding.birthDateField.setText(state.info.birthDate ?: "")
                binding.snilsField.setText(state.info.snils ?: "")
                binding.omsField.setText(state.info.oms ?: "")
                binding.spinner.setText(Gender.nameFor(state.info.gender, fragment.requireContext()))
                fragment.hideLoading()
            }
        }
    }
}
