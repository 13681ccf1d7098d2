package ui

import android.webkit.CookieManager
import android.webkit.WebStorage
import ru.valvaro.android.feature_user_support.presentation.jivo.UserSupportJIVOFragment

/**
 * "Yes" of the delete-chat-data dialog: drops the chat's cookies, web storage and cache, then
 * opens the chat afresh.
 */
class DeleteChatDataListener(
    private val fragment: UserSupportJIVOFragment
) : () -> Unit {

    override fun invoke() {
        CookieManager.getInstance().removeAllCookies(null)
        WebStorage.getInstance().deleteAllData()
        val webView = fragment.view?.let { fragment.requireBinding().wvMain } ?: return
        webView.clearCache(true)
        webView.clearHistory()
        webView.reload()
    }
}
