/*
 * Renders login-PIN states on the fragment: every state except InitialState clears the entered
 * PIN, LoadingState and InitialState switch the loader, and AuthEvent completes sign-in. On
 * AuthEvent it records whether biometrics started it, zeroes the app badge, resets both view
 * models, refreshes the components and sends an empty auth result. It then leaves the screen or
 * rechecks biometrics.
 */
package app.di.factory

import androidx.navigation.fragment.findNavController
import badge.setBadgeCount
import biometric.AuthState
import app.fragmentutil.sendEmptyAuthResult
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinFragment
import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinState

class LoginPinStateCollector(
    private val f: AuthLoginPinFragment
) : FlowCollector<AuthLoginPinState> {

	override suspend fun emit(state: AuthLoginPinState): Unit = with(f) {
		when {
			state !is AuthLoginPinState.InitialState -> {
				binding.viewPinCode.clearPin()
			}
		}
		when {
			state == AuthLoginPinState.LoadingState -> {
				binding.loader.hide()
			}

			state == AuthLoginPinState.InitialState -> {
				binding.loader.show()
			}

			state is AuthLoginPinState.AuthEvent -> {
				// Stored before the branch below reads it, so the branch follows this event's
				// flag.
				fromBiometricSetup = state.isFingerPrintClicked
				setBadgeCount(requireContext(), 0)
				pinViewModel.reset()
				biometryViewModel.reset()
				// As after a password sign-in: push registration and the drawer of the new session
				// (which also keeps the main screen from dropping it).
				secondaryComponent.onRetry()
				primaryComponent.onRefresh()
				sendEmptyAuthResult()
				when {
					fromBiometricSetup -> {
						// The canAuthenticate result picks the path. A result of 11 maps to
						// Authenticated and pops back, 0 maps to Unauthenticated and reruns
						// checkBiometricSetup, and any other value leaves the screen as it is.
						when (
							biometricManager.biometricManager.canAuthenticate()
						) {
							11 -> AuthState.Authenticated
							0 -> AuthState.Unauthenticated
							else -> null
						}.apply {
							when (this) {
								AuthState.Authenticated -> {
									popBackIfFromBiometric()
								}

								AuthState.Unauthenticated -> {
									checkBiometricSetup()
								}

								else -> {}
							}
						}
					}

					else -> {
						findNavController().popBackStack()
					}
				}
			}
		}
	}
}
