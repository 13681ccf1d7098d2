package ui

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import ru.valvaro.android.feature_user_support.presentation.jivo.UserSupportJIVOFragment

/**
 * The chat's file chooser: the request waits in the fragment's filePathCallback until its picker
 * (filePickerLauncher) answers it.
 */
class JivoWebChromeClient(
    private val fragment: UserSupportJIVOFragment
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // A request still pending is answered first; WebView expects one answer per request.
        fragment.filePathCallback?.onReceiveValue(null)
        fragment.filePathCallback = filePathCallback
        val intent = fileChooserParams?.createIntent() ?: return false
        fragment.filePickerLauncher.launch(intent)
        return true
    }
}
