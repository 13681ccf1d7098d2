package lorvatro

import a8.q_2
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroFragment

/**
 * Action for the empty-reasons dialog in DisconnectStateCollector.
 */
class NavigateUpAction(private val fragment: LorvaTroFragment) : () -> Unit {
	override operator fun invoke() {
		with(fragment) {
			q_2.l(fragment).q()
		}
	}
}
