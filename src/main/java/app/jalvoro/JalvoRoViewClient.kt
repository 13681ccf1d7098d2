/*
 * Watches WebView navigation for the login redirect. Each page start hides the WebView, and each
 * page finish shows it again unless the page is the fragment's esiaUrl. A URL containing
 * "/login?code" and "&state=" is intercepted, and its code and state are sent to the view model at
 * most once before web data is cleared.
 */
package app.jalvoro

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.core_ui.listeners.DialogUtils.showErrorDialog
import kotlinx.coroutines.launch
import logging.AppLogger
import ru.valvaro.android.feature_auth.presentation.esia_web.AuthJalvoRoFragment
import ru.valvaro.android.feature_auth.presentation.esia_web.JalvoRoAction

class JalvoRoViewClient(
	private val fragment: AuthJalvoRoFragment
) : WebViewClient() {

	@Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
	override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url)
		AppLogger.divideLog("AuthJalvoRoFragment")
		AppLogger.log("onPageFinished $url")
		// The esiaUrl page stays hidden after loading; any other finished page is made visible.
		if (url != fragment.esiaUrl) {
			fragment.lifecycleScope.launch {
				fragment.binding!!.webview.visibility = View.VISIBLE
			}
		}
	}

	@Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
	override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
		super.onPageStarted(view, url, favicon)
		fragment.lifecycleScope.launch {
			fragment.binding!!.webview.visibility = View.GONE
		}
		AppLogger.divideLog("AuthJalvoRoFragment")
		AppLogger.log("onPageStarted $url")
	}

	@Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
	override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
		// Every requested URL is recorded in clearedOrigins before matching, including URLs that
		// are not intercepted.
		request?.url?.toString()?.let { fragment.clearedOrigins.add(it) }
		AppLogger.divideLog("AuthJalvoRoFragment")
		AppLogger.log("shouldOverrideUrlLoading ${request?.url}")
		val loginUrl = request?.url?.toString()
		return if (loginUrl != null && loginUrl.contains("/login?code") && loginUrl.contains("&state=")) {
			AppLogger.divideLog("AuthJalvoRoFragment")
			AppLogger.log("onUrlReceived $loginUrl")
			fragment.lifecycleScope.launchWhenCreated {
				AppLogger.divideLog("AuthJalvoRoFragment")
				AppLogger.log("launchWhenCreated $loginUrl")
				// Stops a second matching redirect from sending the action twice.
				if (fragment.viewModel.urlHandled) {
					return@launchWhenCreated
				}
				fragment.viewModel.progressTrackingEnabled = false
				fragment.lifecycleScope.launch {
					fragment.binding!!.loader.visibility = View.VISIBLE
				}
				try {
					// the redirect URL carries the authorization code followed by the state
					val query = loginUrl.split("code=")[1].split("&state=")
					// For ".../login?code=abc&state=xyz", query is ["abc", "xyz"]; if "&state="
					// does not follow "code=", query[1] throws IndexOutOfBoundsException and an
					// error dialog is shown instead.
					val code = query[0]
					val state = query[1]
					fragment.viewModel.urlHandled = true
					fragment.viewModel.sendAction(JalvoRoAction.OnLoginUrlReceived(code, state))
				} catch (e: Exception) {
					when (e) {
						is IndexOutOfBoundsException -> {
							e.printStackTrace()
							showErrorDialog(fragment.requireContext())
						}
						else -> throw e
					}
				}
				// Runs after both a sent action and a handled parse error; after a parse error
				// urlHandled stays false.
				fragment.clearWebData()
			}
			// Returning true stops the WebView from loading the redirect itself; other URLs return
			// false and load normally.
			true
		} else
			false
	}

}
