// Host side of the stand-ins (what a device and its network would be): starts the stub backend
// and points the app at it the way a user would, through the contour setting. The TEST contour is
// chosen in the app's preferences (prefs_CONTOUR_ID in ekzh_preferences), and plain-HTTP traffic
// (the contour URLs are http://) goes through the backend's free port on 127.0.0.1 as the JVM's
// HTTP proxy, as a network would route it. The proxy is set by the system properties that the
// JVM's default proxy selector reads on every request, so an OkHttp client built before (the app
// builds its own when it starts) follows it too.
package stub.host

import android.content.Context
import stub.backend.StubBackend

object StubHost {
    /** Starts the backend and points the app of [context] at it. */
    @JvmStatic
    fun startBackend(context: Context): StubBackend = StubBackend.start().also { pointAppAt(context, it) }

    /** Stops the backend and takes the route through it away again (clients made later go direct). */
    @JvmStatic
    fun stopBackend(backend: StubBackend) {
        backend.stop()
        listOf("http.proxyHost", "http.proxyPort", "http.nonProxyHosts").forEach(System::clearProperty)
    }

    @JvmStatic
    fun pointAppAt(context: Context, backend: StubBackend) {
        context.getSharedPreferences("ekzh_preferences", Context.MODE_PRIVATE).edit()
            .putString("prefs_CONTOUR_ID", "TEST").commit()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", backend.port.toString())
        // the contour hosts may be loopback addresses, which the JVM leaves unproxied by default
        System.setProperty("http.nonProxyHosts", "")
    }
}
