package links

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens an outside link in whatever app views it (the browser).
 */
object LinkOpener {
    /**
     * onNoHandler runs when no app on the device can open the link.
     */
    fun open(fragment: Fragment, url: String, onNoHandler: () -> Unit) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            onNoHandler()
        }
    }
}
