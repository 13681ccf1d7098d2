/*
 * Returns to the cards list by popping the back stack down to cardsListFragment; with inclusive
 * set to false, that destination itself stays on the stack.
 */
package lansanor

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardNewUserContactIntoFragment
import ru.valvaro.android.yanao.R

class NavigateToCardsListLambda(
	private val cardNewUserContactIntoFragment: CardNewUserContactIntoFragment,
) : () -> Unit {
	override fun invoke() {
		cardNewUserContactIntoFragment.findNavController()
			.popBackStack(R.id.cardsListFragment, false)
	}

}
