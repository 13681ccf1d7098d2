package pincode

import app.core_ui.callbacks.Callback
import app.settings.PrefsStorage
import ru.valvaro.android.core.CipherUtils
import ru.valvaro.android.feature_auth.presentation.create_pin.AuthCreatePinFragment

/**
 * Stores the hash of the confirmed PIN (what the PIN sign-in compares against), then offers
 * biometric sign-in.
 */
class PinCodeListener(private val fragment: AuthCreatePinFragment) : Callback {
    override fun onComplete() {
    }

    override fun onMessage(message: String?) {
        PrefsStorage.setPinCodeHash(CipherUtils.sha256(message.orEmpty()))
        fragment.showBiometricSuggestion()
    }
}
