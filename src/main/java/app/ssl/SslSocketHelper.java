/*
 * Turns on TLS session tickets for the given socket through Android's SSLSockets platform API.
 */
package app.ssl;

import android.net.ssl.SSLSockets;

import androidx.annotation.NonNull;

import javax.net.ssl.SSLSocket;

public final class SslSocketHelper {
    public static void enableSessionTickets(@NonNull SSLSocket sslSocket) {
        android.net.ssl.SSLSockets.setUseSessionTickets(sslSocket, true);
    }
}
