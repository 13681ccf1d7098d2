/*
 * Collects one-off effects from the basic-info form and either marks invalid fields with error
 * text or moves on to the document step. Each ValidationError flag or error id is applied to its
 * own field, and fields without one are left as they are.
 */
package card.newuser.basicinfo

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.UserBasicInfoEffect
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.CardNewUserBasicInfoFragment
import ru.valvaro.android.yanao.R
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserBasicInfoBinding

class EffectRenderer(
    private val fragment: CardNewUserBasicInfoFragment
) : FlowCollector<UserBasicInfoEffect> {

    override suspend fun emit(effect: UserBasicInfoEffect) {
        when (effect) {
            is UserBasicInfoEffect.ValidationError -> {
                val v = effect.error
                val required = fragment.getString(R.string.card_field_required)
                val binding = fragment.binding
                if (v.requiredLastName) binding.etLastName.setError(required)
                if (v.requiredFirstName) binding.etFirstName.setError(required)
                if (v.requiredBirthDate) binding.etBirthday.setError(required)
                if (v.requiredGender) binding.etGender.setError(required)
                // SNILS and OMS carry a string resource id rather than a flag, so each can show
                // its own message; null means no error.
                v.snilsErrorId?.let { binding.etSnils.setError(fragment.getString(it)) }
                v.omsErrorId?.let { binding.etOms.setError(fragment.getString(it)) }
            }
            is UserBasicInfoEffect.ValidationSucceeded -> {
                // Runs on the fragment's nav controller, moving to the document form.
                fragment.findNavController().navigate(
                    R.id.action_cardNewUserBasicInfoFragment_to_cardNewUserDocumentFragment
                )
            }
        }
    }
}
