package ui

import android.webkit.WebView
import android.webkit.WebViewClient
import ru.valvaro.android.feature_user_support.presentation.jivo.UserSupportJIVOFragment

/**
 * The chat page's client: the loader goes once the page has loaded.
 */
class JivoWebViewClient(
    private val fragment: UserSupportJIVOFragment
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // The view may already be gone when a late page load finishes.
        if (fragment.view != null) fragment.showLoader(false)
    }
}
