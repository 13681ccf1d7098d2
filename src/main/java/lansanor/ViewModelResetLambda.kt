/*
 * When invoked, calls onLoaded on the fragment's quaternary component; CreateClaimEventCollector
 * uses it as the app_auth_expire dialog's button action.
 */
package lansanor

import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardNewUserContactIntoFragment

class ViewModelResetLambda(
	private val cardNewUserContactIntoFragment: CardNewUserContactIntoFragment,
) : () -> Unit {
	override fun invoke() {
		CardNewUserContactIntoFragment.DEFAULT_INT
		cardNewUserContactIntoFragment.quaternaryComponent.onLoaded()
	}

}
