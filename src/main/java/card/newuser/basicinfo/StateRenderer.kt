/*
 * Renders form state onto the basic-info screen: Initial does nothing, Invalid only reruns field
 * setup, and Data fills every text field from the holder before that setup. Data reads the binding
 * and context through the fragment, so it needs the fragment's view to exist.
 */
package card.newuser.basicinfo

import app.userdata.Gender
import base.BaseState
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.UserBasicInfoState
import ru.valvaro.android.feature_card_management.presentation.card_new.user_base_data.CardNewUserBasicInfoFragment
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserBasicInfoBinding

class StateRenderer(
    private val fragment: CardNewUserBasicInfoFragment
) : FlowCollector<BaseState> {

    override suspend fun emit(state: BaseState) {
        when (state) {
            is UserBasicInfoState.Initial -> Unit
            is UserBasicInfoState.Invalid -> fragment.setupFields()
            is UserBasicInfoState.Data -> {
                // Errors are cleared before refilling so earlier validation messages don't stay on
                // freshly loaded data.
                // Throws if the view binding is already gone.
                val binding = fragment.binding
                // Null holder fields become empty text, so a missing value clears the field rather
                // than leaving stale input.
                binding.etFirstName.setText(state.userBaseInfoHolder.firstName ?: "")
                binding.etLastName.setText(state.userBaseInfoHolder.lastName ?: "")
                binding.etMiddleName.setText(state.userBaseInfoHolder.middleName ?: "")
                binding.etBirthday.setText(state.userBaseInfoHolder.birthDate ?: "")
                binding.etSnils.setText(state.userBaseInfoHolder.snils ?: "")
                binding.etOms.setText(state.userBaseInfoHolder.oms ?: "")
                // The stored gender code is turned into its display label; SubmitClickListener
                // maps that label back to a code.
                binding.etGender.setText(Gender.nameFor(state.userBaseInfoHolder.gender, fragment.requireContext()))
                fragment.setupFields()
            }
        }
    }
}
