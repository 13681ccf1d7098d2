/*
 * Drives the fragment's loader from WebView load progress, showing it below 100 percent and hiding
 * it at 100, but only while progressTrackingEnabled is set.
 */
package app.jalvoro

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_auth.presentation.esia_web.AuthJalvoRoFragment

class EsiaChromeClient(
	private val fragment: AuthJalvoRoFragment
) : WebChromeClient() {

	@Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
	override fun onProgressChanged(view: WebView?, newProgress: Int) {
		// The view client clears this flag once the login redirect is handled, so later progress
		// cannot hide the loader.
		if (fragment.viewModel.progressTrackingEnabled) {
			// the loader stays visible until the page has fully loaded
			fragment.lifecycleScope.launch {
				fragment.binding!!.loader.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
			}
		}
	}

}
