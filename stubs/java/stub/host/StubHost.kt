// Host side of the stand-ins (what a device and its network would be): starts the stub backend
// and points the app at it the way a user would, through the contour setting. The TEST contour is
// chosen in the app's preferences (prefs_CONTOUR_ID in ekzh_preferences), and the host of its URL
// (string app_contour_test_url) is routed to the backend's free port on 127.0.0.1 by the JVM's
// proxy selector, as a network would resolve it. Other contours' hosts are not routed.
package stub.host

import android.content.Context
import stub.backend.StubBackend
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

object StubHost {
    private val system: ProxySelector? = ProxySelector.getDefault()

    /** Starts the backend and points the app of [context] at it. */
    @JvmStatic
    fun startBackend(context: Context): StubBackend = StubBackend.start().also { pointAppAt(context, it) }

    @JvmStatic
    fun pointAppAt(context: Context, backend: StubBackend) {
        context.getSharedPreferences("ekzh_preferences", Context.MODE_PRIVATE).edit()
            .putString("prefs_CONTOUR_ID", "TEST").commit()
        val url = context.getString(context.resources.getIdentifier("app_contour_test_url", "string", context.packageName))
        val host = URI(url).host
        val route = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", backend.port)))
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == host) route else system?.select(uri) ?: listOf(Proxy.NO_PROXY)

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
    }
}
