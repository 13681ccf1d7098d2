/*
 * Reacts to one-off QR screen effects that arrive through a Flow. It shows toasts or a connection
 * error dialog. On an unauthorized response it runs the fragment's logout callbacks and then
 * offers a retry dialog. Each emitted value is cast to QrCodeEffect, so the collector only suits
 * flows of that type.
 */
package app.qrcode.observers

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeEffect
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeFragment
import ru.valvaro.android.yanao.R

/**
 * Collector of screen events in the form of [QrCodeEffect].
 */
class QrCodeEventCollector<T>(val fragment: QrCodeFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if a value of any other type is emitted.
        when (val effect = value as QrCodeEffect) {
            /**
             * Event - "Show error".
             */
            is QrCodeEffect.Error -> {
                fragment.showToast(effect.message)
            }
            /**
             * Event - "Show network error".
             */
            is QrCodeEffect.ShowNetworkError -> {
                // Only the network-error branch hides the loader before showing its dialog.
                fragment.binding.loader.hide()
                DialogUtils.showConnectionErrorSimple(
                    context = fragment.requireContext()
                )
            }
            /**
             * Event - "Show unexpected error".
             */
            is QrCodeEffect.ErrorUnexpected -> {
                fragment.showToast(effect.message)
            }
            /**
             * Event - "Show unauthorized".
             */
            is QrCodeEffect.ShowUnauthorized -> {
                // The logout callbacks run before the dialog is shown. Retrying then calls
                // onLoaded on the fragment's quaternaryComponent through QrCodeRetryCallback.
                fragment.invokeLogoutCallbacks(
                    fragment.primaryComponent,
                    fragment.secondaryComponent,
                    fragment.tertiaryComponent
                )
                DialogUtils.showRetryError(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.app_auth_expire),
                    callback = QrCodeRetryCallback(fragment)
                )
            }
        }
    }
}
