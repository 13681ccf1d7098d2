/*
 * Reacts to one-off effects from the view model. Every effect first hides the WebView. Empty and
 * Error show a dialog and navigate up. Auth resets the badge, refreshes two components and sends
 * an empty auth result, then either opens the simple-ESIA screen or pops the whole auth graph.
 */
package app.jalvoro

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import badge.setBadgeCount
import app.core_ui.listeners.DialogUtils.showConnectionErrorSimple
import app.core_ui.listeners.DialogUtils.showErrorDialog
import app.fragmentutil.sendEmptyAuthResult
import app.settings.PrefsStorage
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_auth.presentation.esia_web.AuthJalvoRoFragment
import ru.valvaro.android.feature_auth.presentation.esia_web.JalvoRoEffect
import ru.valvaro.android.yanao.R

class NavigationStateCollector<T : JalvoRoEffect>(
	private val fragment: AuthJalvoRoFragment
) : FlowCollector<T> {

	@Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
	override suspend fun emit(value: T) {
		// This runs for every effect, including those that fall to else.
		fragment.binding!!.webview.visibility = View.GONE
		when (value) {
			JalvoRoEffect.Empty -> {
				showConnectionErrorSimple(fragment.requireContext())
				fragment.findNavController().navigateUp()
			}
			is JalvoRoEffect.Error -> {
				showErrorDialog(fragment.requireContext(), value.message)
				fragment.findNavController().navigateUp()
			}
			is JalvoRoEffect.Auth -> {
				val role = value.role
				// A new session starts with no unread badge.
				setBadgeCount(fragment.requireContext(), 0)
				fragment.secondaryComponent.onRetry()
				fragment.primaryComponent.onRefresh()
				fragment.sendEmptyAuthResult()
				// the simple-ESIA screen is offered only for roles 3 and 0 while the setting is on (default on)
				if ((role == 3 || role == 0)
					&& PrefsStorage.preferences?.getBoolean("pref_CHECK_AUTH_SIMPLE_ESIA", true) != false
				) {
					// If PrefsStorage.preferences is null, null != false holds, so the screen
					// opens as if the setting were on.
					fragment.findNavController().navigate(
						R.id.action_authJalvoRoFragment_to_authSimpleEsiaFragment,
						bundleOf("navigatedViaDeeplink" to false)
					)
				} else {
					// With inclusive true, the auth graph itself is also removed from the back
					// stack.
					fragment.findNavController().popBackStack(R.id.nav_graph_auth_feature, true)
				}
			}
			else -> Unit
		}
	}

}
