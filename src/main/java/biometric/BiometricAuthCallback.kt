/*
 * Passes biometric prompt results on to the manager's listener. On success it first stores the
 * pref_BIOMETRIC flag, and that flag makes later authenticate calls use the plain prompt instead
 * of the first-scan one.
 */
package biometric

import androidx.biometric.BiometricPrompt
import app.settings.PrefsStorage
import timber.log.Timber

internal class BiometricAuthCallback(private val manager: BiometricAuthManager) :
        BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        manager.listener.onError(errorCode, errString)
        Timber.tag("getAuthCallback").d("onAuthenticationError: $errorCode $errString")
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        Timber.tag("getAuthCallback").d("onAuthenticationSucceeded")
        // The flag is written only when it is not already true. If preferences are null, the read
        // and the write are both skipped.
        if (PrefsStorage.preferences?.getBoolean("pref_BIOMETRIC", false) != true) {
            PrefsStorage.preferences?.edit()?.putBoolean("pref_BIOMETRIC", true)?.apply()
        }
        manager.listener.onSuccess()
    }
}
