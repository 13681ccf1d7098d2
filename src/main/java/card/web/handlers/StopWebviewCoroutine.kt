/*
 * Stops loading in the fragment's web view, destroys it, then hides it. The shown calls never
 * suspend, so the suspend modifier only limits callers to coroutines. Both binding reads throw if
 * _binding is null.
 */
package card.web.handlers

import android.view.View
import android.webkit.WebView
import ru.valvaro.android.feature_card_management.presentation.card_new_web.AddNewCardWebFragment
import ru.valvaro.android.feature_card_management.databinding.FragmentAddNewCardWebBinding

suspend fun stopWebviewCoroutine(fragment: AddNewCardWebFragment) {
    val binding = fragment._binding!!
    val webView: WebView = (binding as FragmentAddNewCardWebBinding).webviewMir
    webView.stopLoading()
    webView.destroy()
    val binding1 = fragment._binding!!
    val webView1: View = (binding1 as FragmentAddNewCardWebBinding).webviewMir
    webView1.visibility = View.GONE
}
