package card.newuser.basicinfo

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.CardBaseDataContract
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.CardNewUserBasicInfoFragment
import ru.valvaro.android.yanao.R
import ui.binding2.FormBinding

class EffectRenderer(
    private val fragment: CardNewUserBasicInfoFragment
) : FlowCollector<CardBaseDataContract.Effect> {

    override suspend fun emit(effect: CardBaseDataContract.Effect) {
        when (effect) {
            is CardBaseDataContract.Effect.ValidationErrors -> {
                val v = effect.validation
                // Resolved once and shared by every required-field error.
                val required = fragment.getString(R.string.card_field_required)
                val binding = fragment.binding!! as FormBinding
                // This only sets errors on flagged fields. It never clears an error a field
                // already shows.
                if (v.requiredLastName) binding.lastNameField.setError(required)
                if (v.requiredFirstName) binding.firstNameField.setError(required)
                if (v.requiredBirthDate) binding.birthDateField.setError(required)
                if (v.requiredGender) binding.spinner.setError(required)
                // SNILS and OMS carry their own message resource id instead of the shared required
                // text. Null means no error.
                v.snilsErrorId?.let { binding.snilsField.setError(fragment.getString(it)) }
                v.omsErrorId?.let { binding.omsField.setError(fragment.getString(it)) }
            }
            is CardBaseDataContract.Effect.NavigateToDocuments -> {
                fragment.findNavController().navigate(
                    R.id.action_cardNewUserBasicInfoFragment_to_cardNewUserDocumentFragment
                )
            }
        }
    }
}
