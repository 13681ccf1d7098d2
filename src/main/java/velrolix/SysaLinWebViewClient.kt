/*
 * Keeps a WebView pinned to one target URL for the map fragment and drives the fragment's loader.
 * Every page start adds its URL to clearedOrigins and shows the loader. A finished page hides the
 * loader only when it is the target; any other page causes the target to be reloaded. Loader
 * changes use launchWhenStarted, so they wait until the fragment is started.
 */
package velrolix

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import ru.valvaro.android.feature_how_connect.presentation.mfc_map.SysaLinMfcMapFragment
import timber.log.Timber

internal class SysaLinWebViewClient(
    private val fragment: SysaLinMfcMapFragment,
    private val url: String,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val fragment = fragment
        // A Timber tag applies only to the next log call, so it must stay directly before
        // Timber.d.
        Timber.tag("SysaLinMfcMapFragment")
        Timber.d("onPageFinished $url")
        if (url == this.url) {
            fragment.lifecycleScope.launchWhenStarted {
                fragment.binding.loader.hide()
            }
        } else {
            // A redirect to another URL finishes here, starts loading the target again, and the
            // loader stays shown.
            view?.loadUrl(this.url)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val fragment = fragment
        url?.let { fragment.clearedOrigins.add(it) }
        Timber.tag("SysaLinMfcMapFragment")
        Timber.d("onPageStarted $url")

        fragment.lifecycleScope.launchWhenStarted {
            fragment.binding.loader.show()
        }
    }
}
