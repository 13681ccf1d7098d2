/*
 * PIN login screen that also receives biometric authentication callbacks. onCreate injects
 * dependencies through the nav-graph-scoped provider, and onViewCreated binds the view model's
 * state and effects to collectors, wires the change-user button and sets up the PIN view. A
 * matching PIN, or a biometric success outside setup, sends Authenticate to pinViewModel. The
 * fromBiometricSetup flag decides whether biometric outcomes navigate within a setup flow or log
 * the user in.
 */
package ru.valvaro.android.feature_auth.presentation.login_pin

import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import biometric.AuthCallback
import biometric.AuthState
import biometric.BiometricAuthManager
import app.core_ui.callbacks.Callback
import app.di.findDependencies
import app.auth.showBiometryPrompt
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.di.factory.DeeplinkLogoutClickListener
import app.di.factory.LoginPinEventCollector
import app.di.factory.LoginPinResendAction
import app.di.factory.LoginPinStateCollector
import app.card.provider.LazyFeatureProvider
import ru.valvaro.android.core.CipherUtils
import ru.valvaro.android.feature_auth.databinding.FragmentAuthLoginPinBinding
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession
import app.settings.PrefsStorage

class AuthLoginPinFragment :
    BaseFragment<FragmentAuthLoginPinBinding>(FragmentAuthLoginPinBinding::inflate),
    AuthCallback {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var sessionHolder: AuthSession

    /**
     * Created lazily without synchronization, so it must only be accessed from one thread.
     */
    internal val biometricManager: BiometricAuthManager by lazy(LazyThreadSafetyMode.NONE) { BiometricAuthManager(this, this) }

    /**
     * When true, biometric success goes to the confirmation screen, and failures or cancels pop
     * back. checkBiometricSetup also skips the enable-biometry prompt in this mode.
     */
    var fromBiometricSetup: Boolean = false

    val pinViewModel: AuthLoginPinViewModel by viewModels { viewModelFactory }

    val biometryViewModel: LazyFeatureProvider by navGraphViewModels(R.id.nav_graph_auth_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory and sessionHolder are assigned
        // before the base class's onCreate executes.
        biometryViewModel.provide(*findDependencies()).injectLoginPin(this)
        super.onCreate(savedInstanceState)
        // Reading the lazy property forces BiometricAuthManager to be created during onCreate
        // instead of on first biometric use.
        biometricManager
    }

    override fun onViewCreated(view: View) {
        // State and effects are collected only while the view is at least started.
        collectWhenStarted(pinViewModel.stateFlow, LoginPinStateCollector(this))
        collectWhenStarted(pinViewModel.effects, LoginPinEventCollector(this))
        val btnChangeUser = requireBinding().btnChangeUser
        val lastClickTime = Ref.LongRef()
        btnChangeUser.setOnClickListener(DeeplinkLogoutClickListener(lastClickTime, this))
        requireBinding().viewPinCode.apply {
            setOnPinCodeListener(pinCodeListener)
            // Maps canAuthenticate() to Unauthenticated only for BIOMETRIC_ERROR_NONE_ENROLLED, so
            // this is true exactly in that case.
            val isBiometricNotEnrolled = when (biometricManager.biometricManager.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> AuthState.Authenticated
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> AuthState.Unauthenticated
                else -> null
            } == AuthState.Unauthenticated

            // Worked cases: BIOMETRIC_SUCCESS gives Authenticated with the flag above false, so
            // the option is visible. NONE_ENROLLED is non-null but the flag is true, so it is
            // hidden. Any other code gives null, so it is hidden.
            val biometricState = when (biometricManager.biometricManager.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> AuthState.Authenticated
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> AuthState.Unauthenticated
                else -> null
            }

            // Fingerprint login is offered only when biometrics are available and enrolled
            val isFingerPrintVisible = biometricState != null && !isBiometricNotEnrolled

            // The biometric listener is registered only when the fingerprint option is shown.
            if (isFingerPrintVisible) {
                setOnBiometricListener(LoginPinResendAction(this@AuthLoginPinFragment))
            }

            setFingerPrintVisible(isFingerPrintVisible)
        }
    }

    fun checkBiometricSetup() {
        // A missing preferences object counts as the biometric switch being off.
        val isBiometricSwitchOn = PrefsStorage.preferences?.getBoolean("pref_BIOMETRIC", false) ?: false
        // With biometry off and not in setup, the user is first asked to enable it, and the
        // prompt's lambda sends EnableBiometry. Otherwise the system biometric prompt starts
        // directly.
        if (!isBiometricSwitchOn && !fromBiometricSetup) {
            showBiometryPrompt(resId = R.string.biometry_create_after_login) { pinViewModel.sendAction(AuthLoginPinAction.EnableBiometry) }
        } else {
            biometricManager.authenticate()
        }
    }

    /**
     * In setup mode, popUpTo with inclusive true removes this fragment from the back stack before
     * opening the confirmation screen.
     */
    override fun onSuccess() {
        if (fromBiometricSetup) {
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.authLoginPinFragment, true)
                .build()
            findNavController().navigate(R.id.biometricDataAddedFragment, null, navOptions)
        } else {
            pinViewModel.sendAction(AuthLoginPinAction.Authenticate)
        }
    }

    /**
     * The prompt's callback pops back only in setup mode.
     */
    override fun onUnavailable() {
        showBiometryPrompt(resId = R.string.biometry_use_error) { popBackIfFromBiometric() }
    }

    /**
     * Permanent and temporary lockouts get their own messages, cancel or the negative button
     * returns silently, and any other code shows the generic error.
     */
    override fun onError(errorCode: Int, errString: CharSequence) {
        when (errorCode) {
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                showBiometryPrompt(resId = R.string.biometry_lock_permanent) { popBackIfFromBiometric() }
            }

            BiometricPrompt.ERROR_LOCKOUT -> {
                showBiometryPrompt(resId = R.string.biometry_lock_30_sec) { popBackIfFromBiometric() }
            }

            BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                popBackIfFromBiometric()
            }

            else -> {
                showBiometryPrompt(resId = R.string.biometry_use_error) { popBackIfFromBiometric() }
            }
        }
    }

    /**
     * Outside setup mode, biometric failures leave the user on the PIN screen.
     */
    fun popBackIfFromBiometric() {
        if (fromBiometricSetup) findNavController().popBackStack()
    }

    private val pinCodeListener = object : Callback {
        override fun onComplete() {
            // Finishing the PIN view leaves this screen.
            findNavController().popBackStack()
        }

        override fun onMessage(pinCode: String?) {
            // The entered PIN is SHA-256 hashed and compared with the stored hash; a null PIN is
            // hashed as an empty string.
            val pinCodeHash = PrefsStorage.getPinCodeHash() == CipherUtils.sha256(pinCode.orEmpty())
            if (pinCodeHash) {
                pinViewModel.sendAction(AuthLoginPinAction.Authenticate)
            } else {
                // A mismatch only marks the PIN view as errored and sends no action.
                requireBinding().viewPinCode.wasError = true
            }
        }
    }
}
