package app.qrcode.observers

import app.core_ui.listeners.DialogUtils
import app.fragmentutil.invokeLogoutCallbacks
import app.loader.binding.LoaderViewBinding
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeEffect
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeFragment
import ru.valvaro.android.yanao.R

/**
 * Collector of screen events in the form of [QrCodeEffect].
 */
class QrCodeEventCollector<T>(val fragment: QrCodeFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a QrCodeEffect throws ClassCastException here.
        when (val effect = value as QrCodeEffect) {
            /**
             * Event - "Show error".
             */
            is QrCodeEffect.ShowError -> {
                fragment.showToast(effect.message)
            }
            /**
             * Event - "Show network error".
             */
            is QrCodeEffect.ShowNetworkError -> {
                (fragment.binding!! as LoaderViewBinding).loader.hideLoader()
                // The loader is hidden first because this effect does not go through a state that
                // would hide it.
                DialogUtils.showConnectionErrorSimple(
                    context = fragment.requireContext()
                )
            }
            /**
             * Event - "Show unexpected error".
             */
            is QrCodeEffect.ShowUnexpectedError -> {
                fragment.showToast(effect.message)
            }
            /**
             * Event - "Show unauthorized".
             */
            is QrCodeEffect.ShowUnauthorized -> {
                // The logout callbacks run before the dialog opens. The dialog's retry then goes
                // through QrCodeRetryCallback.
                invokeLogoutCallbacks(
                    fragment,
                    fragment.authSession,
                    fragment.router,
                    fragment.navigator
                )
                DialogUtils.showErrorWithRetry(
                    context = fragment.requireContext(),
                    message = fragment.getString(R.string.app_auth_expire),
                    callback = QrCodeRetryCallback(fragment)
                )
            }
        }
    }
}
