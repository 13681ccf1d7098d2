/*
 * Collects one-shot effects for the certificates filter list and turns each into a dialog. An
 * Error shows its message with a button action that pops back to the certificates list. A Dismiss
 * shows the simple connection-error dialog. A Close first runs the fragment's logout callbacks and
 * then shows the auth-expired message, with an action that calls onLoaded on quaternaryComponent.
 * getStatusList sends Close when the status call returns Idle.
 */
package app.certificates

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterEffect
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterListFragment
import ru.valvaro.android.yanao.R

class FilterEffectObserver<T>(private val fragment: CertificatesFilterListFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Because T is generic and this when is a statement, any value that is not one of these
        // three effects is ignored silently.
        when (value) {

            is CertificatesFilterEffect.Error -> DialogUtils.showErrorDialog(
                    fragment.requireContext(),
                    value.message,
                    NavigateToCertificatesAction(
                        fragment
                    )
                )

            is CertificatesFilterEffect.Dismiss -> {
                DialogUtils.showConnectionErrorSimple(fragment.requireContext())
            }

            is CertificatesFilterEffect.Close -> {

                // The logout callbacks run before the dialog is built, so the session is cleared
                // even if the user never presses the dialog button.
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )

                DialogUtils.showErrorDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.app_auth_expire),
                        RetryStatusLoadAction(
                            fragment
                        )
                    )

            }

        }
    }

}
