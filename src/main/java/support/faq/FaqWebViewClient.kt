/*
 * Watches page loads in the support fragment's FAQ WebView. It logs each start, finish and error,
 * hides the loader after the first finished page, and on an error shows a single dialog that
 * leaves the screen. Two flags in the client limit the loader hiding and the error dialog to one
 * time each for the life of this client.
 */
package support.faq

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.fragmentutil.hide
import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.launch
import logging.AppLogger
import ru.valvaro.android.feature_user_support.presentation.faq.UserSupportFaqFragment
import ru.valvaro.android.yanao.R

internal class FaqWebViewClient(
    private val fragment: UserSupportFaqFragment
) : WebViewClient() {

    /**
     * Set on the first onPageFinished, so later pages do not launch another repeatOnLifecycle
     * block.
     */
    private var loaderHidingLaunched = false

    private var errorDialogShown = false

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        val currentDestination = fragment.findNavController().currentDestination
        // The dialog appears once, and only while the FAQ screen is the current destination. Its
        // button pops back, so it must not pop some other screen.
        if (currentDestination?.id == R.id.userSupportFaqFragment && !errorDialogShown) {
            errorDialogShown = true
            // launchWhenCreated holds off hiding the WebView until the fragment's lifecycle is at
            // least CREATED.
            fragment.lifecycleScope.launchWhenCreated {
                fragment.binding.webView.hide()
            }
            DialogUtils.showErrorDialog(
                context = fragment.requireContext(),
                onBtnClick = { fragment.findNavController().popBackStack(R.id.userSupportFaqFragment, true) },
            )
        }
        // Logging runs on every error, whether or not the dialog was shown.
        AppLogger.tag("UserSupportFaqFragment")
        AppLogger.log("onReceivedError ${error?.description} ${error?.errorCode}")
    }

    override fun onPageStarted(
        view: WebView,
        url: String,
        options: Bitmap?
    ) {
        AppLogger.tag("UserSupportFaqFragment")
        AppLogger.log("start $url")
    }

    override fun onPageFinished(view: WebView, url: String?) {
        AppLogger.tag("UserSupportFaqFragment")
        AppLogger.log("onPageFinished $url")
        if (!loaderHidingLaunched) {
            loaderHidingLaunched = true
            fragment.lifecycleScope.launch {
                // repeatOnLifecycle runs the block each time the fragment reaches STARTED, so the
                // loader is set to GONE again after every restart. The coroutine ends when the
                // lifecycle is destroyed.
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    fragment.binding.loader.visibility = View.GONE
                }
            }
        }
    }
}
