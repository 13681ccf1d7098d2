package lansanor

import android.widget.CompoundButton
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserContactIntoBinding
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardNewUserContactIntoFragment

/**
 * Continue is enabled only while the agreement is checked; a checked box gets the standard tint.
 */
class AgreementCheckedChangeListener(
	private val binding: FragmentCardNewUserContactIntoBinding,
	private val fragment: CardNewUserContactIntoFragment,
) : CompoundButton.OnCheckedChangeListener {
	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		binding.btnAgreement.isEnabled = isChecked
		if (isChecked) {
			CardNewUserContactIntoFragment.applyPolicyCheckboxTint(fragment)
		}
	}
}
