/*
 * Shows a biometric prompt hosted by a fragment and reports the outcome to an AuthCallback.
 * authenticate chooses a prompt from the pref_BIOMETRIC flag: the lazily built plain prompt once
 * the flag is set, otherwise a first-scan prompt that adds a subtitle. BiometricAuthCallback sets
 * the flag after the first success, so later calls switch prompts.
 */
package biometric

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import app.settings.PrefsStorage
import androidx.fragment.app.Fragment
import ru.valvaro.android.core.CipherUtils
import ru.valvaro.android.yanao.R

class BiometricAuthManager(fragment: Fragment, val listener: AuthCallback) {

    /**
     * The callback receives this manager so it can reach listener.
     */
    private val prompt = BiometricPrompt(fragment, BiometricAuthCallback(this))
    private val activity = fragment
    val biometricManager = BiometricManager.from(fragment.requireContext())

    /**
     * Built without synchronization on first access, so it is only safe to use from one thread.
     */
    val promptInfo by lazy(LazyThreadSafetyMode.NONE) {
        BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(activity.getString(R.string.biometry_activate_simple_auth))
            setNegativeButtonText(activity.getString(R.string.dialog_cancel))
            setDeviceCredentialAllowed(false)
        }.build()
    }

    fun authenticate() {
        val promptInfo = if (PrefsStorage.preferences
                    ?.getBoolean("pref_BIOMETRIC", false) == true
        ) {
            this.promptInfo
        } else {
            PromptInfoBuilderForFirstScan()
        }
        // The prompt is chosen before this check. When CipherUtils.ensureBiometricKey returns
        // false, onUnavailable is called and no prompt is shown.
        if (!isFingerprintAuthAvailable()) {
            listener.onUnavailable()
        } else {
            prompt.authenticate(promptInfo)
        }
    }

    // Prompt shown before biometric login has been enabled, asks to scan a finger
    private fun PromptInfoBuilderForFirstScan(): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(activity.getString(R.string.biometry_activate_simple_auth))
            setSubtitle(activity.getString(R.string.biometry_scan_finger))
            setNegativeButtonText(activity.getString(R.string.dialog_cancel))
            setDeviceCredentialAllowed(false)
        }.build()

    private fun isFingerprintAuthAvailable(): Boolean {
        return CipherUtils.ensureBiometricKey()
    }

}
