package app.certificates

import app.core_ui.listeners.DialogUtils.showConnectionErrorSimple
import app.core_ui.listeners.showErrorWithAction
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterEffect
import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterListFragment
import ru.valvaro.android.yanao.R

/**
 * Turns one-shot filter effects into messages; a value that matches no branch is ignored.
 */
class FilterEffectObserver<T>(private val fragment: CertificatesFilterListFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {

            is CertificatesFilterEffect.ShowError -> fragment.requireContext()
                .showErrorWithAction(
                    value.message,
                    NavigateToCertificatesAction(
                        fragment
                    )
                )

            is CertificatesFilterEffect.Dismiss -> {
                // Shows a generic connection error; no message text is passed.
                fragment.requireContext().showConnectionErrorSimple()
            }

            is CertificatesFilterEffect.Close -> {

                // Logout callbacks run first, then the expiry message offers a retry that reloads
                // statuses.
                fragment.invokeLogoutCallbacks(
                    primaryComponent = fragment.primaryComponent,
                    secondaryComponent = fragment.secondaryComponent,
                    tertiaryComponent = fragment.tertiaryComponent
                )

                fragment.requireContext()
                    .showErrorWithAction(
                        message = fragment.getString(R.string.app_auth_expire),
                        action = RetryStatusLoadAction(
                            fragment
                        )
                    )

            }

        }
    }

}
