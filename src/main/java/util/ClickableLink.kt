package util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Shows mainPart followed by linkPart, where only linkPart is a link (in colorRes) that opens url
 * in a browser; onError runs when no app can open it.
 */
fun setClickableLink(
    textView: TextView,
    mainPart: String,
    linkPart: String,
    url: String,
    context: Context,
    onError: () -> Unit,
    @ColorRes colorRes: Int
) {
    val text = SpannableString(mainPart + linkPart)
    val start = mainPart.length
    val end = text.length
    text.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                onError()
            }
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.text = text
    textView.movementMethod = LinkMovementMethod.getInstance()
}
