/*
 * Turns one-off child-settings events into UI reactions. Completion, errors and saved settings
 * show dialogs, and IdleEvent logs the user out and then shows a dialog. Status results navigate
 * to the result screen, and failed validation marks the fields.
 */
package child.settings.vm

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_children.presentation.settings.ChildSettingsFragment
import ru.valvaro.android.feature_children.presentation.settings.SettingsEvent
import ru.valvaro.android.yanao.R

class ChildSettingsEventObserver(
    private val f: ChildSettingsFragment
) : FlowCollector<SettingsEvent> {

	override suspend fun emit(event: SettingsEvent): Unit = with(f) {

		when (event) {

			SettingsEvent.CompletedEvent -> {
				DialogUtils.showConnectionErrorSimple(requireContext())
			}

			SettingsEvent.IdleEvent -> {
				// The logout callbacks run before the dialog opens. The dialog button then goes
				// through ChildSettingsSaveAction, which opens the main auth screen by deeplink.
				invokeLogoutCallbacks(primaryComponent, secondaryComponent, tertiaryComponent)
				DialogUtils.showErrorDialog(
					requireContext(),
					getString(R.string.app_auth_expire),
					onBtnClick = ChildSettingsSaveAction(f)
				)
			}

			is SettingsEvent.ErrorEvent -> {
				DialogUtils.showErrorDialog(
					requireContext(),
					event.message
				)
			}

			is SettingsEvent.StatusResultEvent -> {
				val args = event.wrapper
				// Passes the wrapper's result, activate and status values to the child result
				// screen under fixed keys.
				val bundle = bundleOf(
					"ARGS_CHILD_RESULT" to args.result,
					"ARGS_CHILD_ACTIVATE" to args.activate,
					"ARGS_CHILD_STATUS" to args.status
				)
				findNavController().navigate(
					R.id.action_childSettings_to_childResult,
					bundle,
					null
				)
			}

			is SettingsEvent.ValidationEvent -> {
				val result = event.result
				with(binding) {
					// Only invalid fields get an error. A valid field keeps whatever error it had,
					// which ChildSaveClickListener clears before each save.
					if (!result.loginValid) {
						val loginError =
							getString(R.string.child_settings_error_login)
						etLogin.setError(loginError)
					}

					if (!result.passwordValid) {
						val passwordError =
							getString(R.string.child_settings_error_password)
						etPass.setError(passwordError)
					}
				}
			}

			is SettingsEvent.SettingsSavedEvent -> {

				with(childrenViewModel) {
					// Copies the cached child with the saved login; when childrenList is null it
					// stays null.
					childrenList = childrenList?.copy(childLogin = event.login)
				}

				DialogUtils.showMessageDialog(
					context = requireContext(),
					title = getString(
						R.string.child_settings
					),
					description = getString(
						R.string.child_settings_saved
					)
				)
			}
		}
	}
}
