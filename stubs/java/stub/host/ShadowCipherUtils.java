// Stand-in for: libNativeUtils.so, the native library that ru.valvaro.android.core.CipherUtils
// loads (System.loadLibrary("NativeUtils")) for its AES key and IV (external getSalt/getVector).
// The library is not in the tree and can't load here, on Arm or x86. Robolectric instruments the
// app's classes and turns their native methods into plain ones; this shadow (registered in
// src/test/resources/robolectric.properties) answers them with key material of its own, made at
// random once per process, and replaces CipherUtils' static initializer with the same steps less
// the library load. It also installs the AndroidKeyStore stand-in that the initializer opens.
package stub.host;

import java.security.KeyStore;
import java.security.SecureRandom;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = ShadowCipherUtils.CIPHER_UTILS)
public class ShadowCipherUtils {
    static final String CIPHER_UTILS = "ru.valvaro.android.core.CipherUtils";
    private static final String HEX = "0123456789abcdef";
    private static final String SALT = random(64, HEX);   // 32 key bytes, as hex digits
    private static final String VECTOR = random(16, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");

    private static String random(int length, String alphabet) {
        SecureRandom random = new SecureRandom();
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return text.toString();
    }

    @Implementation
    protected static void __staticInitializer__() throws Exception {
        Class<?> cipherUtils = Class.forName(CIPHER_UTILS, false, ShadowCipherUtils.class.getClassLoader());
        ReflectionHelpers.setStaticField(cipherUtils, "INSTANCE", ReflectionHelpers.callConstructor(cipherUtils));
        AndroidKeyStoreProvider.install();
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        ReflectionHelpers.setStaticField(cipherUtils, "keyStore", keyStore);
    }

    @Implementation
    protected String getSalt() {
        return SALT;
    }

    @Implementation
    protected String getVector() {
        return VECTOR;
    }
}
