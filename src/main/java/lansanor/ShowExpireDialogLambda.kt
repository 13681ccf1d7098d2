/*
 * When invoked, shows the generic DialogUtils error dialog with the fragment's context;
 * requireContext throws if the fragment is detached.
 */
package lansanor

import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardNewUserContactIntoFragment
import app.core_ui.listeners.DialogUtils

class ShowExpireDialogLambda(
	private val cardNewUserContactIntoFragment: CardNewUserContactIntoFragment,
) : () -> Unit {
	override fun invoke() {
		DialogUtils.showErrorDialog(cardNewUserContactIntoFragment.requireContext())
	}

}
