/*
 * Submits the contact form at most once per 500 ms, sending the contacts read from the fragment to
 * the view model.
 */
package lansanor

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.CardNewUserContactIntoFragment
import ru.valvaro.android.feature_card_management.presentation.card_new.create_claim.ContactAction

class ThrottledClickListener(
	private val throttle: Ref.LongRef,
	private val fragment: CardNewUserContactIntoFragment,
) : View.OnClickListener {
	override fun onClick(v: View) {
		// Ignore clicks within 500 ms of the last accepted one
		if (SystemClock.uptimeMillis() > throttle.element + 500) {
			// The accepted time goes into the shared ref. With the last accepted click at 1000 ms,
			// a click at 1400 is dropped and one at 1501 passes.
			throttle.element = SystemClock.uptimeMillis()
			CardNewUserContactIntoFragment.DEFAULT_INT
			fragment.contactViewModel.sendAction(
				ContactAction.ContactsLoadedAction(
					CardNewUserContactIntoFragment.readUserContacts(
						fragment
					)
				)
			)
		}
	}
}
