/*
 * Two static helpers: one configures an Android keystore key builder, the other fails a
 * CompletableFuture with a network error.
 */
package app.compat;

import android.security.keystore.KeyGenParameterSpec;

import app.network.GetNetworkErrorAction;

import java.util.concurrent.CompletableFuture;

public final class CryptoCompat {
    public static void disableBiometricInvalidation(KeyGenParameterSpec.Builder builder) {
        // With false, a key built from this builder stays usable after new biometrics are enrolled
        // on the device.
        builder.setInvalidatedByBiometricEnrollment(false);
    }

    public static void failFuture(CompletableFuture future, GetNetworkErrorAction error) {
        // The error is passed as the exception, so GetNetworkErrorAction must be a Throwable;
        // waiters on the future receive it as the failure cause.
        future.completeExceptionally(error);
    }
}
