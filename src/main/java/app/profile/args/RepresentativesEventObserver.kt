/*
 * Reacts to one-off representatives effects by showing dialogs on the fragment. Every effect first
 * hides the loader and calls setNoDataVisible(true). Errors and network failures offer a retry
 * that reapplies the filter from the navigation label. A missing user leaves the screen, and an
 * expired session runs the logout callbacks before its dialog.
 */
package app.profile.args

import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_profile.presentation.representatives.ProfileRepresentativesFragment
import ru.valvaro.android.feature_profile.presentation.representatives.RepresentativesEffect
import ru.valvaro.android.yanao.R

class RepresentativesEventObserver<T>(
    private val fragment: ProfileRepresentativesFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // A value that is not a RepresentativesEffect makes this cast throw ClassCastException.
        val event = value as RepresentativesEffect

        fragment.binding.loader.hide()

        fragment.setNoDataVisible(true)

        fun retry() {

            fragment.applyFilter(fragment.navArgs.label)

        }

        when (event) {

            is RepresentativesEffect.Error -> DialogUtils.showRetryError(
                fragment.requireContext(),
                event.message,
                ::retry
            )

            is RepresentativesEffect.NetworkFailureEffect -> {

                DialogUtils.showConnectionErrorWithRetry(fragment.requireContext(), ::retry)

            }

            is RepresentativesEffect.NoUser -> {

                DialogUtils.showErrorDialog(fragment.requireContext(), event.message, {

                    // Passing true also pops profileMainFragment itself, returning to the
                    // destination beneath it.
                    fragment.findNavController().popBackStack(R.id.profileMainFragment, true)

                })

            }

            is RepresentativesEffect.DismissedEffect -> {

                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )

                DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.app_auth_expire),
                    {

                        // This is the callback handed to the auth-expired dialog; the logout
                        // callbacks above have already run by the time the dialog is shown.
                        fragment.quaternaryComponent.onLoaded()

                    }
                )

            }

        }

    }

}
