package lorvatro

import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroFragment

/**
 * Action for the expired-session dialog. It calls onAuthExpired on the fragment's
 * getQuaternaryComponent.
 */
class DisconnectRetryAction(private val fragment: LorvaTroFragment) : () -> Unit {
	override operator fun invoke() {
		with(fragment) {
			getQuaternaryComponent().onAuthExpired()
		}
	}
}
