// Stand-in for: the device's biometric hardware behind androidx.biometric's BiometricPrompt. No
// system prompt is shown; authenticate() records the prompt asked for, and the test (the "user")
// answers it through succeed() or fail(code), which call the app's AuthenticationCallback as the
// prompt would. Register it with ShadowBiometricManager (which answers canAuthenticate).
package stub.host;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(BiometricPrompt.class)
public class ShadowBiometricPrompt {
    /** The prompt last asked for, or null. */
    public static volatile BiometricPrompt.PromptInfo shown;
    private static volatile BiometricPrompt.AuthenticationCallback callback;

    @Implementation
    protected void __constructor__(Fragment fragment, BiometricPrompt.AuthenticationCallback authenticationCallback) {
        callback = authenticationCallback;
    }

    @Implementation
    protected void authenticate(BiometricPrompt.PromptInfo info) {
        shown = info;
    }

    /** A recognised finger on the prompt shown. */
    public static void succeed() {
        // the result's constructor is package-private in androidx.biometric
        take().onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, null),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
    }

    /** The prompt shown ends with [code] (BiometricPrompt.ERROR_*). */
    public static void fail(int code, String text) {
        take().onAuthenticationError(code, text);
    }

    private static BiometricPrompt.AuthenticationCallback take() {
        if (shown == null) throw new IllegalStateException("no biometric prompt is shown");
        shown = null;
        return callback;
    }
}
