package app.jaltevik

import android.widget.CompoundButton
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserConfirmClaimBinding
import ru.valvaro.android.feature_card_management.presentation.card_new.confirm_claim.CardNewUserConfirmClaimFragment

/**
 * Confirm is enabled only while the terms are accepted; a checked box gets the standard tint.
 */
class TermsCheckedListener(
    private val binding: FragmentCardNewUserConfirmClaimBinding,
    private val fragment: CardNewUserConfirmClaimFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.btnConfirm.isEnabled = isChecked
        if (isChecked) {
            with(CardNewUserConfirmClaimFragment) { fragment.tintCheckbox() }
        }
    }
}
