package biometric

/**
 * Receives the outcome of a biometric prompt started by BiometricAuthManager.
 */
interface AuthCallback {
    /** Called when an unrecoverable error has been encountered and authentication has stopped. */
    fun onError(errorCode: Int, errString: CharSequence)

    /** Called when a biometric is recognized. */
    fun onSuccess()

    /** Called when biometric authentication is not supported on the device. */
    fun onUnavailable()
}
