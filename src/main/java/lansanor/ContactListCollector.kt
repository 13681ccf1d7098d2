/*
 * Collects lists of strings from a flow and loads each list into the fact-address field's adapter
 * as its items. The fragment's binding is cast to FragmentCardNewUserContactIntoBinding on every
 * emission, so it must already be of that type when values arrive.
 */
package lansanor

import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewUserContactIntoBinding
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardNewUserContactIntoFragment

class ContactListCollector(
	private val cardNewUserContactIntoFragment: CardNewUserContactIntoFragment,
) : FlowCollector<List<String>> {
	override suspend fun emit(value: List<String>) {
		CardNewUserContactIntoFragment.DEFAULT_INT
		val binding: FragmentCardNewUserContactIntoBinding =
			cardNewUserContactIntoFragment.binding as FragmentCardNewUserContactIntoBinding
		binding.etContactInfoFactAddress.updateAdapterItems(value)
	}

}
