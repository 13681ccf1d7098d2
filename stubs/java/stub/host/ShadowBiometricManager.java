// Stand-in for: the device's biometric enrolment as androidx.biometric's BiometricManager reports it.
// canAuthenticate answers `status` (BiometricManager.BIOMETRIC_*; a finger is enrolled unless a
// test sets another status).
package stub.host;

import androidx.biometric.BiometricManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BiometricManager.class)
public class ShadowBiometricManager {
    public static volatile int status = BiometricManager.BIOMETRIC_SUCCESS;

    @Implementation
    protected int canAuthenticate() {
        return status;
    }

    @Implementation
    protected int canAuthenticate(int authenticators) {
        return status;
    }
}
