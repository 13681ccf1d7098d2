package extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Shows text with its part linkText as a link to url (opened in the browser); onNoHandler runs
 * when no app can open it. linkColor null keeps the text's link colour.
 */
fun TextView.setTextWithLinks(
    text: String,
    linkText: String,
    url: String,
    context: Context,
    onNoHandler: () -> Unit,
    @ColorRes linkColor: Int?,
    underline: Boolean,
) {
    val spannable = SpannableString(text)
    val start = text.lastIndexOf(linkText)
    if (start >= 0) {
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    onNoHandler()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                linkColor?.let { ds.color = ContextCompat.getColor(context, it) }
                ds.isUnderlineText = underline
            }
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Shows text followed by linkText (as util.setClickableLink does), the link underlined, in
 * linkColor.
 */
fun TextView.initialize(
    text: String,
    linkText: String,
    url: String,
    context: Context,
    onNoHandler: () -> Unit,
    @ColorRes linkColor: Int,
) = setTextWithLinks(text + linkText, linkText, url, context, onNoHandler, linkColor, true)
