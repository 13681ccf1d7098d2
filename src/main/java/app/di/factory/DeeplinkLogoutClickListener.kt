/*
 * Logs the user out from the PIN login screen on a tap. It ignores repeat taps within 500 ms, runs
 * the logout callbacks on the fragment's three components and shows a change-user message.
 */
package app.di.factory

import android.os.SystemClock
import android.view.View
import app.fragmentutil.invokeLogoutCallbacks
import app.fragmentutil.showMessage
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinFragment
import ru.valvaro.android.yanao.R

// ✅ Deeplink logout
class DeeplinkLogoutClickListener(
	private val clickThrottle: Ref.LongRef,
	private val f: AuthLoginPinFragment
) : View.OnClickListener {

	override fun onClick(v: View) {

		val currentTime = SystemClock.uptimeMillis()
		if (currentTime <= clickThrottle.element + 500) {
			return
		}
		clickThrottle.element = SystemClock.uptimeMillis()

		// Disables the tapped view before logging out, so it cannot start a second logout.
		v.isClickable = false

		f.invokeLogoutCallbacks(f.primaryComponent, f.secondaryComponent, f.tertiaryComponent)
		showMessage(f, R.string.deeplink_logout_change_user)
	}
}
