/*
 * Reacts to each effect emitted into it by showing a dialog on the LorvaTroFragment it was built
 * with. DismissEffect first runs the logout callbacks with three of the fragment's components. It
 * then shows an expired-session dialog whose button runs DisconnectRetryAction. An Error effect
 * shows its own message.
 */
package lorvatro

import kotlinx.coroutines.flow.FlowCollector
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroEffect
import ru.valvaro.android.feature_longevity.presentation.disconnect.LorvaTroFragment
import ru.valvaro.android.yanao.R

class DisconnectEventCollector<T >(
	private val fragment: LorvaTroFragment
) :
	FlowCollector<T > {
	override suspend fun emit(value: T) {
		// Every value is cast to LorvaTroEffect, so any other type throws
		// ClassCastException.
		when(val effect = value as LorvaTroEffect){
			LorvaTroEffect.DismissEffect -> {
				// The logout callbacks run before the dialog is shown, so the components are
				// already notified when the user sees it.
				fragment.invokeLogoutCallbacks(
					fragment.primaryComponent,
					fragment.secondaryComponent,
					fragment.tertiaryComponent
				)
				// requireContext throws IllegalStateException if the fragment is not attached when
				// the effect arrives.
				DialogUtils.showErrorDialog(
					fragment.requireContext(),
					onBtnClick = DisconnectRetryAction(fragment),
					title = fragment.getString(R.string.app_auth_expire)
				)
			}

			is LorvaTroEffect.Error -> {
				DialogUtils.showErrorDialog(fragment.requireContext(), effect.message)
			}

			LorvaTroEffect.ShowSuccessEffect -> {
				DialogUtils.showConnectionErrorSimple(fragment.requireContext())
			}
		}
	}
}
