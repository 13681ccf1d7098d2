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
        // The retry dialog shows only while the view is at least STARTED, and again after each
        // restart, until awaitResult returns.
        fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                DialogUtils.showRetryError(context = webView.context, callback = { fragment.sendResult(-1) })
                fragment.viewModel.sendAction(FragmentAction.StopAction)
                with(fragment){
                    awaitResult()
                }
            }
        }
    }
}
