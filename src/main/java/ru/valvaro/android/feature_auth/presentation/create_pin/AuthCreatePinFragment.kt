/*
 * Runs the step after a PIN is created. It wires the PIN view to a PinCodeListener and offers
 * biometric sign-in through a two-button dialog. On acceptance it calls authenticate() on a
 * BiometricAuthManager built with this fragment as both arguments, and the AuthCallback methods
 * here pick the outcome: success opens biometricDataAddedFragment, cancel leaves the auth flow,
 * lockout or unavailability shows a message, and other errors re-offer the dialog.
 */
package ru.valvaro.android.feature_auth.presentation.create_pin

import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.navigation.fragment.findNavController
import app.auth.NoopAction
import app.auth.showBiometryPrompt
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.sendEmptyAuthResult
import app.ui.base.BaseFragment
import biometric.AuthCallback
import biometric.BiometricAuthManager
import pincode.PinCodeListener
import ru.valvaro.android.feature_auth.databinding.FragmentAuthCreatePinBinding
import ru.valvaro.android.yanao.R

/**
 * User should create pin code.
 */
class AuthCreatePinFragment : BaseFragment<FragmentAuthCreatePinBinding>(CreatePinBindingInflater),
                                       AuthCallback {

    /**
     * Built lazily from this fragment. It is touched in onCreate so that it already exists before
     * any dialog button can call authenticate().
     */
    private val presenter by lazy { BiometricAuthManager(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create the biometric manager eagerly
        presenter
        sendEmptyAuthResult()
    }

    override fun onViewCreated(view: View) {
        binding.viewPinCode.setOnPinCodeListener(PinCodeListener(this))
    }

    /**
     * ERROR_USER_CANCELED and ERROR_NEGATIVE_BUTTON both exit through navigateAfterPinCreated.
     * Both lockout codes show a message string with NoopAction. Any other code falls to else and
     * reopens the suggestion dialog.
     */
    override fun onError(errorCode: Int, errString: CharSequence) {
        when (errorCode) {
            BiometricPrompt.ERROR_USER_CANCELED,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON   -> {
                // user canceled
                navigateAfterPinCreated()
            }
            BiometricPrompt.ERROR_LOCKOUT           -> {
                // too many wrong fingerprints. Disabled on 30 seconds
                showBiometryPrompt(R.string.biometry_lock_30_sec, NoopAction)
            }
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                // permanently disabled
                showBiometryPrompt(R.string.biometry_lock_permanent, NoopAction)
            }
            else                                    -> {
                showBiometricSuggestion()
            }
        }
    }

    override fun onSuccess() {
        findNavController().navigate(R.id.biometricDataAddedFragment, null)
    }

    override fun onUnavailable() {
        showBiometryPrompt(R.string.biometry_use_error, NoopAction)
    }

    /**
     * Navigate to correct start program flow.
     */
    private fun navigateAfterPinCreated() {
        // "!= true" treats null arguments and a missing key alike, because getBoolean returns
        // false when the key is absent; both pop the whole auth graph inclusive. A deeplink
        // arrival pops only back past authSimpleFragment.
        if (arguments?.getBoolean("navigatedViaDeeplink") != true) {
            findNavController()
                .popBackStack(R.id.nav_graph_auth_feature, true)
        } else {
            findNavController().popBackStack(R.id.authSimpleFragment, true)
        }
    }

    /**
     * Offers the user to activate biometric sign-in.
     */
    fun showBiometricSuggestion() {
        DialogUtils.showTwoButtonDialog(
            requireContext(),
            getString(R.string.biometry_create_suggestion),
            getString(R.string.dialog_not),
            getString(R.string.biometry_activate_simple_auth),
            getString(R.string.dialog_yes),
            { navigateAfterPinCreated() },
            { presenter.authenticate() }
                                       )
    }
}
