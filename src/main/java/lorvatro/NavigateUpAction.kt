/*
 * Used as a dialog button callback. Invoking it moves the fragment's navigation controller up one
 * destination.
 */
package lorvatro

import androidx.navigation.fragment.NavHostFragment
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroFragment

class NavigateUpAction(private val fragment: LorvaTroFragment) : () -> Unit {
	override operator fun invoke() {
		with(fragment) {
			NavHostFragment.findNavController(fragment).navigateUp()
		}
	}
}
