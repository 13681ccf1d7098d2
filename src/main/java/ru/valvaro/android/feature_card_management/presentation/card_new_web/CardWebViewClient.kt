package ru.valvaro.android.feature_card_management.presentation.card_new_web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.launch

/**
 * Hands the card web form's page-load results back to its fragment and view model.
 */
class CardWebViewClient(
    private val fragment: AddNewCardWebFragment,
    private val webView: WebView,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        try {
            // StopAction goes out before the bridge script is injected, and any exception from
            // either step is dropped.
            fragment.viewModel.sendAction(FragmentAction.StopAction)
            // Forwards messages posted by the page to the native bridge
            fragment.binding.webviewMir.evaluateJavascript(
                "window.addEventListener('message', event => JSBridge.showMessageInNative(event.data))",
                null
            )
        } catch (_: Exception) {
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        if (request?.isForMainFrame == false) return
        // The retry dialog shows once the view is at least STARTED, and not again after a
        // restart; awaitResult waits for it while the view is STARTED.
        fragment.lifecycleScope.launch {
            var shown = false
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (shown) return@repeatOnLifecycle
                shown = true
                DialogUtils.showRetryError(context = webView.context, callback = { fragment.sendResult(-1) })
                fragment.viewModel.sendAction(FragmentAction.StopAction)
                with(fragment){
                    awaitResult()
                }
            }
        }
    }
}
