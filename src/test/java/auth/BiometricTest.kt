/*
 * Builds a BiometricAuthManager on a Fragment hosted in a Robolectric FragmentActivity and records
 * each callback as a string in events. The biometric shadows take the system prompt's place: shown
 * exposes the prompt the manager last opened, and succeed or fail finish it.
 */
package auth

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.settings.PrefsStorage
import biometric.AuthCallback
import biometric.BiometricAuthManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.host.ShadowBiometricManager
import stub.host.ShadowBiometricPrompt

/** Fingerprint sign-in's prompt (biometric/BiometricAuthManager) against the biometric stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowBiometricPrompt::class, ShadowBiometricManager::class])
class BiometricTest {
    private val events = mutableListOf<String>()
    /**
     * PrefsStorage is given its preferences before the manager is built, because a successful scan
     * writes pref_BIOMETRIC there; commitNow attaches the fragment before the manager receives it.
     */
    private val manager = run {
        PrefsStorage.preferences = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("ekzh_preferences", Context.MODE_PRIVATE)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        BiometricAuthManager(fragment, object : AuthCallback {
            override fun onError(errorCode: Int, errString: CharSequence) { events += "error $errorCode" }
            override fun onSuccess() { events += "success" }
            override fun onUnavailable() { events += "unavailable" }
        })
    }

    @Test
    fun firstScanTurnsBiometricsOnThenThePlainPrompt() {
        manager.authenticate()
        // The first prompt carries a subtitle; once the flag is stored the next prompt has none,
        // which is how the test tells the two apart.
        assertEquals("Приложите палец к сканеру", ShadowBiometricPrompt.shown!!.subtitle)
        ShadowBiometricPrompt.succeed()
        assertEquals(listOf("success"), events)
        assertEquals(true, PrefsStorage.preferences!!.getBoolean("pref_BIOMETRIC", false))
        manager.authenticate()
        assertNull(ShadowBiometricPrompt.shown!!.subtitle)
        // a locked-out sensor ends the prompt with its error code
        ShadowBiometricPrompt.fail(BiometricPrompt.ERROR_LOCKOUT, "locked")
        assertEquals(listOf("success", "error ${BiometricPrompt.ERROR_LOCKOUT}"), events)
    }
}
