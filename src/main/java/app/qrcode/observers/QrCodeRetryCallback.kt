package app.qrcode.observers

import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeFragment

/**
 * The call to repeat QR code receiving iteration.
 */
class QrCodeRetryCallback(private val fragment: QrCodeFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // Keeps a reference to the fragment for as long as the dialog holds this callback.
            quaternaryComponent.onLoaded()
        }
    }
}
