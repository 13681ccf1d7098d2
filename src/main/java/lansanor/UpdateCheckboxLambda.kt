/*
 * Keeps the email agreement checkbox in line with the email field: it is enabled only while the
 * field has text. Emptying the field also unchecks it, so a disabled checkbox is never left
 * checked.
 */
package lansanor

import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserContactIntoBinding
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardNewUserContactIntoFragment

class UpdateCheckboxLambda(
	private val cardNewUserContactIntoFragment: CardNewUserContactIntoFragment,
) : () -> Unit {
	override fun invoke() {
		CardNewUserContactIntoFragment.DEFAULT_INT
		val binding: FragmentCardNewUserContactIntoBinding =
			cardNewUserContactIntoFragment.binding as FragmentCardNewUserContactIntoBinding
		val isEmpty = binding.etContactInfoEmail.isTextEmpty()
		binding.cbAgreementEmail.isEnabled = !isEmpty
		if (isEmpty) {
			binding.cbAgreementEmail.isChecked = false
		}
	}

}
