package lorvatro

import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroFragment

/**
 * Action for the expired-session dialog. It calls onLoaded on the fragment's
 * quaternaryComponent.
 */
class DisconnectRetryAction(private val fragment: LorvaTroFragment) : () -> Unit {
	override operator fun invoke() {
		with(fragment) {
			quaternaryComponent.onLoaded()
		}
	}
}
